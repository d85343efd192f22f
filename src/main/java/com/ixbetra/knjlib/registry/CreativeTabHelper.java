package com.ixbetra.knjlib.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Generic creative tab builder helper
 * Provides simple utilities for creating NeoForge creative tabs
 *
 * Usage Example:
 * <pre>
 * DeferredRegister&lt;CreativeModeTab&gt; TABS = CreativeTabHelper.createTabRegister("mymod");
 *
 * public static final DeferredHolder&lt;CreativeModeTab, CreativeModeTab&gt; MY_TAB =
 *     CreativeTabHelper.registerTab(TABS, "my_tab", "itemGroup.mymod",
 *         () -&gt; new ItemStack(MyItems.ICON.get()),
 *         (params, output) -&gt; {
 *             output.accept(MyItems.ITEM_1.get());
 *             output.accept(MyItems.ITEM_2.get());
 *         });
 * </pre>
 */
public class CreativeTabHelper {

    /**
     * Create a DeferredRegister for creative tabs
     * @param modId The mod ID
     * @return DeferredRegister for creative mode tabs
     */
    public static DeferredRegister<CreativeModeTab> createTabRegister(String modId) {
        // The returned register only takes effect once the caller registers it on the mod event
        // bus.
        return DeferredRegister.create(Registries.CREATIVE_MODE_TAB, modId);
    }

    /**
     * Register a creative tab with simple builder
     * @param tabs The DeferredRegister for tabs
     * @param tabName The registry name of the tab
     * @param titleKey Translation key for the tab title
     * @param iconSupplier Supplier for the tab's icon item
     * @param itemsPopulator displayItems method for adding items to the tab
     * @return DeferredHolder for the creative tab
     */
    public static DeferredHolder<CreativeModeTab, CreativeModeTab> registerTab(
            DeferredRegister<CreativeModeTab> tabs,
            String tabName,
            String titleKey,
            Supplier<ItemStack> iconSupplier,
            CreativeModeTab.DisplayItemsGenerator itemsPopulator) {

        // The tab is built inside the supplier, so it is only created when the register fires. The
        // icon supplier and the display-items generator run even later, so they may refer to items
        // that are not yet registered when this method is called. titleKey is a translation key,
        // not display text.
        return tabs.register(tabName, () -> CreativeModeTab.builder()
                .icon(iconSupplier)
                .title(Component.translatable(titleKey))
                .displayItems(itemsPopulator)
                .build());
    }

    /**
     * Register a creative tab after another tab
     * @param tabs The DeferredRegister for tabs
     * @param tabName The registry name of the tab
     * @param titleKey Translation key for the tab title
     * @param iconSupplier Supplier for the tab's icon item
     * @param afterTab The tab to appear after
     * @param itemsPopulator displayItems method for adding items to the tab
     * @return DeferredHolder for the creative tab
     */
    public static DeferredHolder<CreativeModeTab, CreativeModeTab> registerTabAfter(
            DeferredRegister<CreativeModeTab> tabs,
            String tabName,
            String titleKey,
            Supplier<ItemStack> iconSupplier,
            ResourceKey<CreativeModeTab> afterTab,
            CreativeModeTab.DisplayItemsGenerator itemsPopulator) {

        // withTabsBefore lists afterTab as a tab placed before this one, which puts this tab after
        // it. Construction is deferred just as in registerTab.
        return tabs.register(tabName, () -> CreativeModeTab.builder()
                .icon(iconSupplier)
                .title(Component.translatable(titleKey))
                .withTabsBefore(afterTab)
                .displayItems(itemsPopulator)
                .build());
    }
}
