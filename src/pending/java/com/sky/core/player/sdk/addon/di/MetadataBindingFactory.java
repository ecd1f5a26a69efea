/*
 * Binds a shared Map to two kinds of two-argument bodies chosen by the variant. Variants 0 and 1
 * are Kodein bindings that build a value through AddonInjectorImpl for a profile or persona
 * identifier argument. The rest pass the map, an AddonMetadataAdapter and an untyped second
 * argument to one of four AddonMetadataMediator methods. Every call on an instance uses the same
 * map reference.
 */
package com.sky.core.player.sdk.addon.di;

import com.sky.core.player.addon.common.data.ObfuscatedPersonaId;
import com.sky.core.player.addon.common.data.ObfuscatedProfileId;
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter;
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.kodein.di.bindings.BindingDI;

public final class MetadataBindingFactory implements Function2 {
    // Selects which body this instance runs; the first two are bindings, the rest adapter notifications.
    public final int variant;
    public final Map map;

    public MetadataBindingFactory(Map map, int variant) {
        this.variant = variant;
        this.map = map;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                // The cast of first differs by branch, BindingDI here and AddonMetadataAdapter
                // from variant 2 on, so a receiver of the wrong kind throws ClassCastException.
                return AddonInjectorImpl.createForProfileId(this.map, (BindingDI) first, (ObfuscatedProfileId) second);
            case 1:
                return AddonInjectorImpl.createForPersonaId(this.map, (BindingDI) first, (ObfuscatedPersonaId) second);
            case 2:
                return AddonMetadataMediator.dispatchMap(this.map, (AddonMetadataAdapter) first, second);
            case 3:
                return AddonMetadataMediator.forwardMap(this.map, (AddonMetadataAdapter) first, second);
            case 4:
                return AddonMetadataMediator.deliverMap(this.map, (AddonMetadataAdapter) first, second);
            // Variant 5 and any value outside 0 to 4 fall through to relayMap.
            default:
                return AddonMetadataMediator.relayMap(this.map, (AddonMetadataAdapter) first, second);
        }
    }
}
