// Stand-in for the host's type.
package net.neoforged.fml;

/** Handed to each mod's constructor; the mods here take nothing from it. */
public class ModContainer {
}
