// 本地音乐列表适配器：即 app.adapter2.MusicAdapter2（item_local_music）
package localmusic

/**
 * Both names refer to the same class, so instances pass freely between them.
 */
typealias LocalMusicAdapter = app.adapter2.MusicAdapter2
