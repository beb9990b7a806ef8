package maptype

/** Turns MapLauncherPlugin's map ids into the Dart side's mapType strings and back. */
object MapTypeConverter {
    private val types = mapOf(
        1 to "google", 2 to "googleGo", 3 to "amap", 4 to "baidu", 5 to "waze",
        6 to "yandexNavi", 7 to "yandexMaps", 8 to "citymapper", 9 to "mapswithme",
        10 to "osmand", 11 to "osmandplus", 12 to "doubleGis", 13 to "tencent", 14 to "here",
        15 to "petal", 16 to "tomtomgo", 17 to "copilot", 18 to "sygicTruck",
        19 to "tomtomgofleet", 20 to "flitsmeister", 21 to "truckmeister", 22 to "naver",
        23 to "kakao", 24 to "tmap", 25 to "mapyCz",
    )

    fun toMapType(id: Int): String? = types[id]

    fun toId(mapType: String): Int? = types.entries.firstOrNull { it.value == mapType }?.key
}
