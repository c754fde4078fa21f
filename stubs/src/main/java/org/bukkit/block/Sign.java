// Stand-in for Bukkit's Sign: the lines of a sign block.
package org.bukkit.block;

public class Sign {
	private final Block block;
	private final String[] lines;

	public Sign(Block block, String[] lines) {
		this.block = block;
		this.lines = lines;
		block.state = this;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public Block getBlock() {
		return block;
	}
}
