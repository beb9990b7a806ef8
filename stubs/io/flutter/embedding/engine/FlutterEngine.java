// Stand-in for the Flutter engine (a host program, not rebuilt): its messenger and its plug-ins.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();
    private final Plugins plugins;

    public FlutterEngine(Context context) {
        plugins = new Plugins(new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), binaryMessenger));
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    /** The engine's plug-ins: add attaches one to the engine. */
    public static final class Plugins {
        private final FlutterPlugin.FlutterPluginBinding binding;
        private final List<FlutterPlugin> attached = new ArrayList<>();

        Plugins(FlutterPlugin.FlutterPluginBinding binding) {
            this.binding = binding;
        }

        public void add(FlutterPlugin plugin) {
            attached.add(plugin);
            plugin.onAttachedToEngine(binding);
        }
    }
}
