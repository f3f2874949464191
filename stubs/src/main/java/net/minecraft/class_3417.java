// Stand-in: Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
	public static final class_2960 field_38075 = class_2960.method_60655("minecraft", "entity.warden.roar");
}
