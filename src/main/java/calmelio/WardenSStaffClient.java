/*
 * Client-side entry point whose only work is logging one message when the client mod initializes.
 */
package calmelio;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class WardenSStaffClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		WardenSStaff.LOGGER.info("Warden S Staff Mod Client Initializer loaded.");
	}
}
