/*
 * Wraps one row of a feed list. The type code says what kind of row it is, and the matching field
 * holds its payload: a post, banners, tags, a love task, an H5 entry or a party room. Each
 * constructor sets the type and at most one payload; the remaining fields come through setters.
 * isShow and showMoreBtn are display flags that start true.
 */
package com.brisavex.base.model.entity.trend;

import com.brisavex.base.model.entity.H5Entity;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.room.CurrentRoomInfo;

import java.util.List;

public class TrendCategory implements IEntity {
    /**
     * Row kind codes 1–17 stored in type. setType can change a row's kind after construction, and
     * the payload fields are then left as they were.
     */
    public static final int TYPE_COMMENT = 1;//带评论
    public static final int TYPE_TREND = 2;//全部动态
    public static final int TYPE_TOPIC_LIST = 3;//话题列表
    public static final int TYPE_BANNER_LIST = 4;//Banner list
    public static final int TYPE_COMMENT_TITLE = 5;//comment标题

    public static final int TYPE_COSPARTY_TRUTH = 6;//议题真心话
    public static final int TYPE_COSPARTY_SOUND = 7;//议题配音

    public static final int TYPE_TASK = 8;//任务
    public static final int TYPE_TASK_MORE = 9;//更多任务
    public static final int TYPE_LOVE = 10;//帖子约会
    public static final int TYPE_DRAW = 11;//你画我猜
    public static final int TYPE_COMMENT_TARGET = 12;//绑定评论目标


    public static final int TYPE_TOPIC_VOTE_H5_ENTER = 13;
    public static final int TYPE_TOPIC_HISTORY_ENTER = 14;
    public static final int TYPE_MASK_RECOMMEND = 15;
    public static final int TYPE_LOVE_TASK = 16;//情侣任务
    public static final int TYPE_LOVE_TASK_MORE = 17;//更多情侣任务
    private int type;
    /**
     * Public display flags that screens toggle directly. Both start true, so a new row is shown
     * and offers its more button.
     */
    public boolean isShow = true;
    public boolean showMoreBtn = true;
    private CurrentRoomInfo partyRoomInfo;
    private int commentCount;
    private int position;
    private int stateChat;
    private List<TrendBanner> trendBanners;
    private List<TrendTag> trendTags;
    private TrendLoveTask trendLoveTask;
    private PersonTrend trendEntity;

    private H5Entity h5Entity;

    public H5Entity getH5Entity() {
        return h5Entity;
    }

    /**
     * Creates a row with no payload, for kinds such as titles or entry buttons that need only
     * their type.
     */
    public TrendCategory(int type) {
        this.type = type;
    }
    /**
     * Creates a row backed by one post, as used by post, comment and task rows.
     */
    public TrendCategory(int type, PersonTrend trendEntity) {
        this.type = type;
        this.trendEntity = trendEntity;
    }

    /**
     * Creates a row backed by an H5 entry; the post and the other payloads stay null.
     */
    public TrendCategory(int type, H5Entity h5Entity) {
        this.type = type;
        this.h5Entity = h5Entity;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Lets a row carry a comment count separate from its post's own commentNum.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }


    public void setPartyRoomInfo(CurrentRoomInfo partyRoomInfo) {
        this.partyRoomInfo = partyRoomInfo;
    }

    public CurrentRoomInfo getPartyRoomInfo() {
        return partyRoomInfo;
    }

    public List<TrendTag> getTrendTags() {
        return trendTags;
    }

    public TrendLoveTask getTrendLoveTask() {
        return trendLoveTask;
    }
    public void setTrendLoveTask(TrendLoveTask trendLoveTask) {
        this.trendLoveTask = trendLoveTask;
    }

    public int getStateChat() {
        return stateChat;
    }

    public List<TrendBanner> getTrendBanners() {
        return trendBanners;
    }

    public int getType() {
        return type;
    }

    public PersonTrend getTrendEntity() {
        return trendEntity;
    }

    public void setStateChat(int stateChat) {
        this.stateChat = stateChat;
    }

    public void setTrendBanners(List<TrendBanner> trendBanners) {
        this.trendBanners = trendBanners;
    }

    public void setTrendTags(List<TrendTag> trendTags) {
        this.trendTags = trendTags;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTrendEntity(PersonTrend trendEntity) {
        this.trendEntity = trendEntity;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Stores the row's position for the screen to read back later. Nothing in this class updates
     * it automatically.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
