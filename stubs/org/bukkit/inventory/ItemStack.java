// Stand-in for the Minecraft server's item stack.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Equality is identity in this stub, unlike Bukkit, whose ItemStack compares stacks by type and
 * amount.
 */
public class ItemStack {

	private final Material type;
	private int amount = 1;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
