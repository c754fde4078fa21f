/*
 * Scripts whole sessions as console-host lines (join with permissions, cmd, kill, click, sign,
 * use, break, reload) and checks the captured output for expected lines. Files under plugins
 * persist between host calls inside one test, which the drop and restart tests rely on, but are
 * wiped before each test. Expected balances are traced from a 30-credit start, plus 18 per kill,
 * minus 2 per death, minus the prices the plug-in shows.
 */
package me.ZALLEVAN.MarcumPvPKitPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ConsoleHost;

/** Each test starts the plug-in through the console host, from a fresh plugins folder, and reads what it prints. */
class KitPvPTest {
	@BeforeEach
	void freshPluginsFolder() throws Exception {
		if (new File("plugins").exists())
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse order deletes each file before the folder holding it, because a folder
				// that still has entries cannot be deleted.
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
	}

	static String host(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer only while the host runs, and the finally block
		// restores it even when the run throws, so later output is not swallowed.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			new ConsoleHost().run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(console);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	static void assertPrinted(String out, String... expected) {
		// Each expected text may match anywhere in the output, so a text holding a newline checks
		// that two printed lines appear one after the other.
		for (String line : expected)
			assertTrue(out.contains(line), () -> "missing \"" + line + "\" in:\n" + out);
	}

	@Test
	void kitpListsTheKits() throws Exception {
		assertPrinted(host("join A", "cmd A kitp"), "[A] [KitPvP] Kits : [Default  Vip  Mvp  Premium  Titan  Legend  Supreme]");
	}

	@Test
	void kitpGivesAKitOnlyWithItsPermission() throws Exception {
		assertPrinted(host("join A kitpvp.vip", "cmd A kitp Vip", "inv A", "cmd A kitp Mvp", "cmd A kitp Archer"),
				"[A] You Have Successfully Been Given Kit Vip", "items: [1 #272, 16 #297]",
				"[A] You Don't Have Permission For Kit Mvp", "[A] The Kit Archer Does Not Exist!");
	}

	@Test
	void kitpvpListsThePrices() throws Exception {
		assertPrinted(host("join A", "cmd A kitpvp"), "[A] Diamond Armor      60", "[A] Protection IV      40", "[A] Swiftness          20");
	}

	@Test
	void kitpvpSellsArmourAndEnchantmentsForCredits() throws Exception {
		String out = host("join A", "join B kitpvp.default", "cmd A kitpvp chain", "cmd B kitp Default", "cmd B kitpvp protection1",
				"cmd A kitpvp knockback1", "cmd B kitpvp diamond", "cmd B kitpvp dirt", "inv A", "inv B");
		// A pays 25 for chain (30 to 5) and then cannot afford knockback at 15. B pays 10 for
		// Protection I (30 to 20), which lands on the first item of the Default kit, and then
		// cannot afford diamond at 60.
		assertPrinted(out, "[A] You Have Bought Chain Mail Armor. Your New Balance Is 5",
				"[B] You Have Bought Protection I Enchantment. Your New Balance Is 20",
				"[A] This Item Costs  15 And You Only Have 5", "[B] This Item Costs  60 And You Only Have 20",
				"[B] The Item Specified Doesn't Exist!",
				"A armour: [1 CHAINMAIL_HELMET, 1 CHAINMAIL_CHESTPLATE, 1 CHAINMAIL_LEGGINGS, 1 CHAINMAIL_BOOTS]",
				"B armour: [null, null, null, null] items: [1 #268 {PROTECTION_ENVIRONMENTAL=1}, 8 #297]");
	}

	@Test
	void kitpvpSellsPotionsForCredits() throws Exception {
		// Swiftness costs 20, leaving 10, which is too little for Strength IV at 50. The effect
		// lasts Integer.MAX_VALUE ticks.
		assertPrinted(host("join A kitpvp.credits", "cmd A kitpvp swiftness", "cmd A kitpvp strength4", "inv A", "cmd A credits"),
				"[A] This Item Costs  50 And You Only Have 10", "effects: [SPEED amplifier 0 for 2147483647 ticks]",
				"[A] Your Current Credit Count Is 10");
	}

	@Test
	void creditAddsToAPlayersBalance() throws Exception {
		// B starts at 30, so crediting 5 gives 35.
		assertPrinted(host("join A kitpvp.credit", "join B kitpvp.credits", "cmd A credit B 5", "cmd B credits"),
				"[A] Player Was Successfully Credited 5 Credits!", "[B] You Have Been Credited 5 By A",
				"[B] Your Current Credit Count Is 35");
	}

	@Test
	void creditsShowsOwnAndOtherBalances() throws Exception {
		assertPrinted(host("join A kitpvp.credits", "join B", "cmd A credits", "cmd A credits B", "cmd A credits C", "cmd B credits"),
				"[A] Your Current Credit Count Is 30", "[A] The Credit Count For Player B Is 30", "[A] Player Not Found.",
				"[B] You Do Not Have Permission To List Your Credits!");
	}

	@Test
	void payMovesCreditsOnlyWhenThePayerHasThem() throws Exception {
		String out = host("join A kitpvp.pay", "join B kitpvp.credits", "cmd A pay B 10", "cmd A pay B 0", "cmd A pay B 50",
				"cmd A pay C 5", "cmd B pay A 5", "cmd B credits");
		// A pays 10 from 30, leaving A at 20 and B at 40. Zero is refused, 50 exceeds A's 20, C
		// never joined, and B lacks kitpvp.pay, so B ends at 40.
		assertPrinted(out, "[A] You Have Payed B 10 Credits", "[B] A Has Payed You 10 Credits",
				"[A] The Amount Must Be Greater Than Zero!", "[A] You Tried To Pay 50 But You Only Have 20", "[A] Player Not Found!",
				"[B] You Do Not Have Permission To Pay Other Players!", "[B] Your Current Credit Count Is 40");
	}

	@Test
	void joinAndQuitGreetAndStartWith30Credits() throws Exception {
		// The second join in the same run gives the welcome-back greeting, and neither the join
		// nor the quit changes an existing balance.
		assertPrinted(host("join A", "quit A", "join A kitpvp.credits", "cmd A credits"),
				"Welcome A To KitPvP!", "See You Later A!", "Welcome Back, A To KitPvP!", "[A] Your Current Credit Count Is 30");
	}

	@Test
	void aKillPaysTheKiller18AndCostsTheVictim2() throws Exception {
		// A goes 30 + 18 = 48 and B goes 30 - 2 = 28.
		assertPrinted(host("join A", "join B kitpvp.credits", "kill A B", "cmd B credits"),
				"[A] You Killed B And Recieved 18 Credits Your New Balance Is 48", "[B] You Were Killed By A And Lost 2 Credits!",
				"[B] Your Current Credit Count Is 28");
	}

	@Test
	void armourSlotsAreLockedWithoutTheBypass() throws Exception {
		String out = host("join A", "join O kitpvp.armor.bypass", "click A left armor", "click A shift armor", "click A right container",
				"click O right armor");
		// Each line starting with "click " loses that six-character prefix, leaving one outcome
		// per click in script order. A is blocked on the armour left and shift clicks, the
		// container slot passes, and O holds the bypass permission.
		assertEquals("cancelled cancelled allowed allowed", String.join(" ", out.lines().filter(l -> l.startsWith("click "))
				.map(l -> l.substring(6)).toList()));
	}

	@Test
	void itemsSpawnOnlyWhenAllowDropIsTrue() throws Exception {
		assertPrinted(host("itemspawn"), "item spawn cancelled");
		Path config = Path.of("plugins/MarcumPvPKitPvP/config.yml");
		// The first run writes the default config with drops off. Editing the file between runs
		// makes the second host start read Allow-Drop as true.
		Files.writeString(config, Files.readString(config).replace("Allow-Drop: false", "Allow-Drop: true"));
		assertPrinted(host("itemspawn"), "item spawn allowed");
	}

	@Test
	void kitSignsAreCreatedUsedAndBroken() throws Exception {
		String out = host("join S kitpvp.signs.create kitpvp.signs.destroy", "join P kitpvp.vip", "sign S 1 64 1 [kit] Vip",
				"sign S 2 64 1 [kit] Archer", "sign P 3 64 1 [kit] Vip", "use P 1 64 1", "use P 3 64 1", "break P 1 64 1",
				"break S 1 64 1", "use P 1 64 1");
		// P lacks kitpvp.signs.create, so the sign at 3 64 1 is never stored and using it gives
		// nothing, and the Archer sign is refused. After S breaks the sign at 1 64 1 the host
		// forgets that block, so only the first use gives Vip.
		assertPrinted(out, "[S] MasterPvP Sign Created! Location Has Been Saved.", "[S] Kit Wasn't Found, Check Spelling.",
				"[P] You Do Not Have Permission To Break A Master-PvP Kit Sign!\nbreak cancelled",
				"[S] Kit Sign Has Been Removed!\nbreak allowed");
		// Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
		// counts the occurrences.
		assertEquals(1, out.split("Given Kit Vip", -1).length - 1, out);
	}

	@Test
	void kitSignsOutlastARestartUnlessBroken() throws Exception {
		String out = host("join S kitpvp.signs.create kitpvp.signs.destroy kitpvp.vip kitpvp.mvp", "sign S 1 64 1 [kit] Vip",
				"sign S 2 64 1 [kit] Mvp", "reload", "break S 2 64 1", "reload", "use S 1 64 1", "sign S 2 64 1 plain Mvp",
				"use S 2 64 1");
		assertPrinted(out, "[S] You Have Successfully Been Given Kit Vip");
		// The broken Mvp location must stay forgotten across the second reload, so a plain sign
		// placed later at the same spot gives no kit.
		assertEquals(-1, out.indexOf("Given Kit Mvp"), out);
	}

	@Test
	void balancesOutlastARestart() throws Exception {
		host("join A kitpvp.pay", "join B", "kill A B", "cmd A pay B 10", "cmd A kitpvp chain");
		// A ends at 30 + 18 - 10 - 25 = 13 and B at 30 - 2 + 10 = 38. Both are read back after a
		// reload, in a second host run.
		assertPrinted(host("join A kitpvp.credits", "join B kitpvp.credits", "reload", "cmd A credits", "cmd B credits"),
				"[A] Your Current Credit Count Is 13", "[B] Your Current Credit Count Is 38");
	}

	@Test
	void respawnGivesTheTierKit() throws Exception {
		// D holds only kitpvp.default and gets the Default kit. V also holds kitpvp.vip and gets
		// the Vip kit, the same items the kitp test expects.
		assertPrinted(host("join D kitpvp.default", "join V kitpvp.default kitpvp.vip", "respawn D", "respawn V", "inv D", "inv V"),
				"D armour: [null, null, null, null] items: [1 #268, 8 #297]", "V armour: [null, null, null, null] items: [1 #272, 16 #297]");
	}
}
