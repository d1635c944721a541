/*
 * Models a music track from two sources in one class: library fields filled from server JSON and
 * read through getters, and local-file fields set through setters. The transient flags are list
 * and playback UI state that Gson neither writes nor reads, so every parse leaves them false or 0.
 * The library size is a ready-made megabyte string, while the local musicSize is a byte count that
 * getMusicSi turns into a megabyte label.
 */
package com.brisavex.base.model.entity.room;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

import java.util.Locale;

/**
 * 音乐：曲库里的音乐（musicId、address 等由服务器给出），或本机扫描到的 mp3（music* 字段）。
 */
public class MusicEntity implements IEntity {
    // 曲库
    private long musicId;
    private String name;
    private String singer;
    private String size;//大小，单位 M
    private String address;//播放地址
    private int hotCount;//热度
    private UserInfoEntity publisher;//上传者
    /**
     * Gson skips transient fields, so recommend, favored, playing and progress come only from the
     * setters below.
     */
    private transient boolean recommend;
    private transient boolean favored;
    private transient boolean playing;
    private transient int progress;
    // 本机
    private String musicName;
    private String musicSinger;
    private String musicPath;
    private int musicDuration;//毫秒
    private int musicSize;//字节
    private transient boolean upload;
    private transient int upProgress;

    /**
     * Library fields have getters but no setters, so after construction only reflection, such as
     * Gson parsing, fills them.
     */
    public long getMusicId() { return musicId; }
    public String getName() { return name; }
    public String getSinger() { return singer; }
    public String getSize() { return size; }
    public String getAddress() { return address; }
    public int getHotCount() { return hotCount; }
    public UserInfoEntity getPublisher() { return publisher; }

    public boolean isRecommend() { return recommend; }
    public void setRecommend(boolean recommend) { this.recommend = recommend; }
    public boolean isFavored() { return favored; }
    public void setFavored(boolean favored) { this.favored = favored; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }

    public String getMusicName() { return musicName; }
    public void setMusicName(String musicName) { this.musicName = musicName; }
    public String getMusicSinger() { return musicSinger; }
    public void setMusicSinger(String musicSinger) { this.musicSinger = musicSinger; }
    public String getMusicPath() { return musicPath; }
    public void setMusicPath(String musicPath) { this.musicPath = musicPath; }
    public int getMusicDuration() { return musicDuration; }
    public void setMusicDuration(int musicDuration) { this.musicDuration = musicDuration; }
    public int getMusicSize() { return musicSize; }
    public void setMusicSize(int musicSize) { this.musicSize = musicSize; }

    /** File size in megabytes with one decimal, e.g. 3670016 bytes gives "3.5M". */
    public String getMusicSi() {
        // Locale.US keeps the decimal separator a dot whatever the device locale, and the float
        // division keeps the fraction; e.g. 524288 bytes gives 0.5M and 0 gives 0.0M.
        return String.format(Locale.US, "%.1fM", musicSize / 1048576f);
    }

    /**
     * Upload state of a local file; transient like the playback flags, so it is lost on
     * serialization.
     */
    public boolean isUpload() { return upload; }
    public void setUpload(boolean upload) { this.upload = upload; }
    public int getUpProgress() { return upProgress; }
    public void setUpProgress(int upProgress) { this.upProgress = upProgress; }
}
