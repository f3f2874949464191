// Stand-in: Minecraft's World.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public class class_1937 {
	public final boolean field_9236;
	public final class_5321<class_1937> key;
	public final List<class_1297> entities = new ArrayList<>();
	public long time;

	public class_1937(class_5321<class_1937> key, boolean client) {
		this.key = key;
		field_9236 = client;
	}

	public boolean method_8608() { return field_9236; }
	public long method_8510() { return time; }
	public class_5321<class_1937> method_27983() { return key; }
	public void method_8649(class_1297 entity) { entities.add(entity); }

	public List<class_3222> method_18456() {
		return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
	}

	public class_1657 method_18470(UUID id) {
		return method_18456().stream().filter(p -> p.uuid.equals(id)).findFirst().orElse(null);
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.method_994(e.method_5829()) && filter.test(e)).toList();
	}

	public void method_43128(class_1657 source, double x, double y, double z, class_2960 sound, class_3419 category, float volume, float pitch) {
		// Prints the sound id instead of playing it; position, volume and pitch are ignored.
		System.out.println("Sound " + sound);
	}

	public void tick() {
		time++;
		new ArrayList<>(entities).forEach(class_1297::method_5773);
	}
}
