/*
 * Flutter plugin on the "map_launcher" channel that reports which known map apps are installed and
 * opens a given URL in a chosen one. A fixed table of apps is filtered by whether the package
 * manager has a launch intent for each package, and map-type strings from Dart are matched against
 * it through MapTypeConverter in both directions between type and id. Channel and context are set
 * on attach, and the handler is cleared on detach.
 */
package map.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import maptype.MapTypeConverter

class MapLauncherPlugin : FlutterPlugin, MethodCallHandler {
    lateinit var channel: MethodChannel
    lateinit var context: Context

    /**
     * MapTypeConverter translates to and from these ids, so list order does not matter, but each
     * id should appear once because lookups take the first match; 17 to 19 are listed out of
     * numeric order.
     */
    val maps: List<MapInfo> = listOf(
        MapInfo(1, "Google Maps", "com.google.android.apps.maps", "geo://"),
        MapInfo(2, "Google Maps Go", "com.google.android.apps.mapslite", "geo://"),
        MapInfo(3, "Amap", "com.autonavi.minimap", "iosamap://"),
        MapInfo(4, "Baidu Maps", "com.baidu.BaiduMap", "baidumap://"),
        MapInfo(5, "Waze", "com.waze", "waze://"),
        MapInfo(6, "Yandex Navigator", "ru.yandex.yandexnavi", "yandexnavi://"),
        MapInfo(7, "Yandex Maps", "ru.yandex.yandexmaps", "yandexmaps://"),
        MapInfo(8, "Citymapper", "com.citymapper.app.release", "citymapper://"),
        MapInfo(9, "MAPS.ME", "com.mapswithme.maps.pro", "mapswithme://"),
        MapInfo(10, "OsmAnd", "net.osmand", "osmandmaps://"),
        MapInfo(11, "OsmAnd+", "net.osmand.plus", "osmandmaps://"),
        MapInfo(12, "2GIS", "ru.dublgis.dgismobile", "dgis://"),
        MapInfo(13, "Tencent (QQ Maps)", "com.tencent.map", "qqmap://"),
        MapInfo(14, "HERE WeGo", "com.here.app.maps", "here-location://"),
        MapInfo(15, "Petal Maps", "com.huawei.maps.app", "petalmaps://"),
        MapInfo(16, "TomTom Go", "com.tomtom.gplay.navapp", "tomtomgo://"),
        MapInfo(19, "TomTom Go Fleet", "com.tomtom.gplay.navapp.gofleet", "tomtomgofleet://"),
        MapInfo(18, "Sygic Truck", "com.sygic.truck", "com.sygic.aura://"),
        MapInfo(17, "CoPilot", "com.alk.copilot.mapviewer", "copilot://"),
        MapInfo(20, "Flitsmeister", "nl.flitsmeister", "flitsmeister://"),
        MapInfo(21, "Truckmeister", "nl.flitsmeister.flux", "truckmeister://"),
        MapInfo(22, "Naver Map", "com.nhn.android.nmap", "nmap://"),
        MapInfo(23, "Kakao Maps", "net.daum.android.map", "kakaomap://"),
        MapInfo(24, "TMap", "com.skt.tmap.ku", "tmap://"),
        MapInfo(25, "Mapy CZ", "cz.seznam.mapy", "https://"),
    )

    /**
     * A new list is built on every call, so installs or removals since the last call are seen; a
     * null package manager counts the map as absent.
     */
    fun findInstalledMaps(): ArrayList<MapInfo> {
        return ArrayList(maps.filter {
            context.packageManager?.getLaunchIntentForPackage(it.packageName) != null
        })
    }

    /**
     * Checks if particular map is installed on a device
     *
     * @param mapType Type of a map
     */
    fun isMapInstalled(mapType: String): Boolean {
        // True only if some installed map's id converts to exactly mapType; with nothing installed
        // the answer is false.
        val installedMaps = findInstalledMaps()
        return installedMaps.isNotEmpty() && installedMaps.any { MapTypeConverter.toMapType(it.id) == mapType }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Context is set before the handler is attached, since onMethodCall uses it.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "map_launcher")
        context = flutterPluginBinding.applicationContext
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getInstalledMaps" -> {
                result.success(findInstalledMaps().map { mapOf(
                    "mapType" to MapTypeConverter.toMapType(it.id),
                    "mapName" to it.name,
                    "packageName" to it.packageName,
                    "urlPrefix" to it.urlPrefix
                ) })
            }
            "showMarker", "showDirections" -> {
                val args = call.arguments as Map<*, *>

                // An uninstalled or unknown type ends the call with a MAP_NOT_AVAILABLE error
                // before any intent is built.
                if (!isMapInstalled(args["mapType"] as String)) {
                    result.error("MAP_NOT_AVAILABLE", "Map is not installed on a device", null)
                    return
                }

                val mapID = MapTypeConverter.toId(args["mapType"] as String)
                val uri = Uri.parse(args["url"] as String)

                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Needed because the context is the application context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Pins the intent to that app's package; with no matching id it stays unpinned and
                // the system picks a handler.
                maps.firstOrNull { it.id == mapID }?.let { intent.setPackage(it.packageName) }

                context.startActivity(intent)
                result.success(null)
            }
            "isMapAvailable" -> {
                val args = call.arguments as Map<*, *>
                result.success(isMapInstalled(args["mapType"] as String))
            }
            else -> result.notImplemented()
        }
    }
}
