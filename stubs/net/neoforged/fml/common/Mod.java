// Stand-in for NeoForge: the mod annotation.
package net.neoforged.fml.common;

public @interface Mod {
    String value();
}
