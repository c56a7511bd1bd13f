/*
 * Client entry point whose initializer does nothing on client start.
 */
package me.andy.mccombat.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MccombatClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
