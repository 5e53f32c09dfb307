// Stand-in for Fabric Loader: as the system class loader, applies the mod's mixins and calls its entrypoints.
package net.fabricmc.loader;

import java.io.*;
import java.net.URL;
import java.util.*;

import com.google.gson.*;
import net.fabricmc.api.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launcher extends ClassLoader {
	private static final List<String> CHILD_FIRST = List.of("net.minecraft.", "net.fabricmc.fabric.", "com.example.");
	private static Launcher instance;
	private static IMixinTransformer transformer;
	private static JsonObject mod;
	private static boolean modsLoaded;

	public Launcher(ClassLoader parent) { super(parent); instance = this; }

	/** Child first: the game, Fabric API, the mod, the example (no package). */
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (name.contains(".") && CHILD_FIRST.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			if (mod == null) boot();
			byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
			return defineClass(name, bytes, 0, bytes.length);
		}
	}

	private static byte[] classBytes(String name) throws ClassNotFoundException {
		try (InputStream in = instance.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	private static void boot() {
		try (InputStream in = instance.getResourceAsStream("fabric.mod.json")) {
			mod = new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject();
			MixinBootstrap.init();
			// Each mixins entry is read as a plain config name. Fabric Loader also accepts an
			// object with config and environment, which getAsString here rejects.
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("Cannot start Mixin", e);
		}
	}

	/** As the game starts: the "main" entrypoints, then the "client" ones, once. */
	public static synchronized void loadMods() {
		if (modsLoaded) return;
		modsLoaded = true;
		try {
			// Entrypoints here must be class names with a public no-argument constructor, and a
			// new instance is made for each entry. Fabric Loader also accepts objects with value
			// and adapter, and Class::member references.
			for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
			// Client entrypoints always run here. Fabric Loader runs them only on the physical
			// client.
			for (JsonElement client : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot start the mod", e);
		}
	}

	private static Object create(JsonElement name) throws ReflectiveOperationException {
		return Class.forName(name.getAsString(), true, instance).getConstructor().newInstance();
	}

	/** Mixin's service over this class loader, and its global properties. */
	public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
		private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

		private record Key(String name) implements IPropertyKey {}
		public String getName() { return "Launcher"; }
		public boolean isValid() { return true; }
		public IClassProvider getClassProvider() { return this; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		public InputStream getResourceAsStream(String name) { return instance.getResourceAsStream(name); }
		public URL[] getClassPath() { return new URL[0]; }
		public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
		public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, instance); }
		public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
		public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }

		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
			ClassNode node = new ClassNode();
			new ClassReader(classBytes(name.replace('/', '.'))).accept(node, ClassReader.EXPAND_FRAMES);
			return node;
		}

		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
			super.offer(internal);
		}

		public IPropertyKey resolveKey(String name) { return new Key(name); }
		public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
		public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
		public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
		public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
	}
}
