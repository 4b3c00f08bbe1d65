/*
 * Mod entry point whose constructor registers MusketTweaksConfig.SPEC as the COMMON config, which
 * loads the switches that every other class reads.
 */
package com.ixsatix.muskettweaks;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * Musket Tweaks 主类：注册通用配置。
 */
@Mod(MusketTweaks.MODID)
public class MusketTweaks {
    public static final String MODID = "musket_tweaks";

    public MusketTweaks(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, MusketTweaksConfig.SPEC);
    }
}
