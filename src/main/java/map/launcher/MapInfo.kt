/*
 * One launchable map app: numeric id, display name, package and URL scheme prefix.
 */
package map.launcher

data class MapInfo(val id: Int, val name: String, val packageName: String, val urlPrefix: String)
