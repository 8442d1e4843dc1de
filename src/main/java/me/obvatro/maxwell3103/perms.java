/*
 * Builds one Bukkit Permission per stactionarytools node: using the gold axe, sword and pick,
 * shooting from the sword without spending arrows, and opening the pickitem menu, with one
 * pickitem node per tool.
 */
package me.obvatro.maxwell3103;

import org.bukkit.permissions.Permission;

public class perms {
	public Permission goldaxe = new Permission("stactionarytools.goldaxe");
	public Permission goldsword = new Permission("stactionarytools.goldsword");
	public Permission goldswordnoarrows = new Permission("stactionarytools.goldsword.noarrows");
	public Permission goldpick = new Permission("stactionarytools.goldpick");
	public Permission pickitem = new Permission("stactionarytools.pickitem");
	public Permission goldaxepickitem = new Permission("stactionarytools.pickitem.goldaxe");
	public Permission goldswordpickitem = new Permission("stactionarytools.pickitem.goldsword");
	public Permission goldpickaxepickitem = new Permission("stactionarytools.pickitem.goldpickaxe");
}
