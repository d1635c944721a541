/*
 * Models one feed post as parsed fields, together with view state that list screens write directly
 * (currentPage, playing, showTime, isPaused). Screens set currentPage to one of the page
 * constants, and getTimeInfo, canTop and isFind read it to decide what to show. The post is
 * classified from isAction, actionType and danceStep, and the Attach helpers filter the attaches
 * list by type code. isTaskComplete and getTaskFirstItem compute their result from tasks once and
 * cache it in fields that start at -1. Because setTasks does not reset those caches, a later
 * change to tasks is not reflected in them.
 */
package com.brisavex.base.model.entity.trend;

import com.brisavex.base.library.UiHelper;
import com.brisavex.base.model.UserSessionManager;
import com.brisavex.base.model.entity.ExtendCard;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.model.entity.room.PartyTask;
import com.brisavex.base.model.entity.user.LoveEntity;
import com.brisavex.base.model.entity.user.ProductEntity;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.DateUtil;
import com.brisavex.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个entity对应一条动态显示
 */
public class PersonTrend implements IEntity {
    /**
     * Page codes identify the screen that holds this post; currentPage is compared against them.
     * isFind also treats any currentPage above 1000 as a discovery page.
     */
    public static final int pageSquareHot = 1;
    public static final int pageSquareFriend = 2;
    public static final int pageTopicHot = 3;
    public static final int pageTopicNewest = 4;
    public static final int pagePersonal = 5;
    public static final int pageTaskMore = 6;
    public static final int pageFamily = 7;
    public static final int pageComment = 8;
    public static final int pageExtend = 9;
    public static final int pageTrendDetail = 10;
    public static final int pageFavor = 11;
    public static final int pageTaskLove = 12;
    private static final long serialVersionUID = -4475535919621779616L;
    /**
     * Stays 0 until a caller assigns it, and 0 matches no page code. Until then getTimeInfo
     * returns "", canTop returns false, and isFind returns false.
     */
    public int currentPage;

    /**
     * True only on the personal page, and only when the author reports isMySelf.
     */
    public boolean canTop() {
        return currentPage == pagePersonal && isMySelf();

    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing PersonTrend. Type codes
     * are 1 or 5 for image, 2 for video, 3 for voice and 4 for music; code 5 also counts as a gif.
     */
    public class Attach implements IEntity {
        private long attachId;
        private long circleId;
        private String address;
        private String ratio;
        private int size;
        private int type;
        private String musicName;
        private String musicSize;
        private int index;
        private int status;
        private int length;

        public String getAddress() {
            return address;
        }

        public long getCircleId() {
            return circleId;
        }

        /**
         * Falls back to 1 when ratio is null or unparseable, because the exception is caught, or
         * when it is at most 0.01. This keeps the sizing divisions finite. For example, "0.5"
         * gives 0.5, while "0" and "abc" both give 1.
         */
        public double getRatio() {
            try {
                double temp = Double.parseDouble(ratio);
                return temp > 0.01 ? temp : 1;
            } catch (Exception e) {
                return 1;
            }
        }
        /**
         * The ratio is clamped to at least 0.63. Below 1, the height is the 140dp base in pixels
         * divided by the ratio, so 0.8 gives 175dp and 0.5 is clamped to 0.63, giving about 222dp.
         * Ratios of 1 or more keep the 140dp base.
         */
        public int getHeight() {
            double ratio = Math.max(getRatio(), 0.63);
            if (ratio < 1) {
                return (int) (UiHelper.INSTANCE.dp2px(140) * (1 / ratio));
            } else {
                return UiHelper.INSTANCE.dp2px(140);
            }
        }
        /**
         * The ratio is capped at 1.71. Above 1, the width is the 140dp base in pixels times the
         * ratio, so 1.5 gives 210dp and 3 is capped, giving about 239dp. Ratios of 1 or less keep
         * the 140dp base.
         */
        public int getWidth() {
            double ratio = Math.min(getRatio(), 1.71);
            if (ratio > 1) {
                return (int) (UiHelper.INSTANCE.dp2px(140) * ratio);
            } else {
                return UiHelper.INSTANCE.dp2px(140);
            }
        }


        public int getSize() {
            return size;
        }

        public int getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }

        public int getStatus() {
            return status;
        }

        public int getLength() {
            return length;
        }

        public String getMusicName() {
            return musicName;
        }

        /**
         * Returns the size with two decimals, using 0 when musicSize cannot be converted, which
         * gives "0.00". String.format uses the default locale, so the decimal separator can vary.
         */
        public String getMusicSize() {
            return String.format("%.2f", CommUtil.INSTANCE.toFloatOrDefault(musicSize, 0));
        }

        public UserInfoEntity getPublisher() {
            return publisher;
        }


        public boolean isImage() {
            return type == 1 || type == 5;
        }

        public boolean isMusic() {
            return type == 4;
        }

        public boolean isVideo() {
            return type == 2;
        }

        public boolean isVoice() {
            return type == 3;
        }

        public boolean isGif() {
            return type == 5 || StringUtils.INSTANCE.isGifUrl(address);
        }

        /**
         * True when the ratio is below the screen's width/height minus 0.05. On a 1080×2160 screen
         * the threshold is 0.45, so a ratio of 0.4 counts as a long picture and 0.5 does not.
         */
        public boolean isLongPic() {
            double ratio = getRatio();
            return ratio < (UiHelper.INSTANCE.getDisplayWidth() / (float) UiHelper.INSTANCE.getDisplayHeight() - 0.05f);
        }
        private UserInfoEntity publisher;

    }

    /**
     * One vote option within the post. setVoteNum lets the screen update a count in place, and
     * getAllVoteNum sums these counts.
     */
    public class Question implements IEntity {
        private long circleId;
        private int voteNum;
        private String text;
        private long quesId;

        public long getCircleId() {
            return circleId;
        }

        public long getQuesId() {
            return quesId;
        }

        public String getText() {
            return text;
        }

        public int getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(int voteNum) {
            this.voteNum = voteNum;
        }
    }

    private long circleId;//动态ID
    private long sourceId;
    private String title;
    private String content;
    private String publishTime;
    private String timeInfo;
    private long publishTimestamp;
    private long updateTimestamp;
    private String location;


    private long shareAmount;    //转发数
    private int isTop; //热门置顶的显示
    private int isEssence;//是否是精华
    private int isAction;
    private int actionType;
    private int status;
    private int likeFlag;//是否喜欢
    private int likeNum;//点赞数
    private int commentNum;//评论数
    private long rootReportCommentCircleId;
    private Long reportId;
    private long uid; //用户id
    private int userTop;
    private PersonTrend circle;//被评论的动态
    private List<Attach> attaches;
    private List<TrendTag> tags;
    private UserInfoEntity author;
    private UserInfoEntity reportCommenter;//评论人
    private PersonTrend reportComment;//评论内容
    private List<Long> selectedQuestions;//用户选择的问题ID
    private int voteStatus;//投票状态
    private List<Question> questions;//返回问题
    private int isVote;
    private int voteType;
    private long voteDeadLine;
    private List<Long> voteQuesIds;//投票ID
    private List<PersonTrend> rootReportComments;
    private int subActionId;
    private int reward;

    private ExtendCard extendCard;

    public UserInfoEntity getActor() {
        return actor;
    }

    private UserInfoEntity actor;       //玩家

    private int check;
    private String actionName;
    private long pick;
    private long pickStatus;
    private int topicTop;
    private int attachSize;

    private LoveEntity data;

    /**
     * 任务记录
     */
    private List<TrendTaskItem> tasks;
    private List<PersonTrend> relatedCircles;

    private FamilyEntity family;
    private PartyTask danceStep;
    private long familyId;
    private int circleShowFlag;
    private ProductEntity frameBag;

    private long commentCircleId;
    private long commentId;

    private Long loveTaskId;
    private Long loveId;
    public boolean isShowTime;
    private int taskCompleteFlag = -1;//录制状态：-1 未计算,0 其他,1 只录了男生,2 只录了女生

    /**
     * Runs the scan only on the first call, while the cache is still -1. It stores the index of
     * the first recorded task, or 0 if none is recorded. tasks must be non-null on that first
     * call, because the loop calls tasks.size().
     */
    public int getTaskFirstItem() {
        if(taskFirstItem==-1) {
            taskFirstItem=0;
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).isRecorded()) {
                    taskFirstItem = i;
                    break;
                }
            }
        }
        return taskFirstItem;
    }


    private int taskFirstItem=-1;

    /**
     * Only recorded items count. The boy flag is set by a recorded boy item and the girl flag by a
     * recorded non-boy item. Only boys gives 1 and only girls gives 2; both, neither, or a null
     * tasks list gives 0. For example, recorded [boy, boy] gives 1, and [boy, girl] gives 0. The
     * result is computed once and cached.
     */
    public int isTaskComplete() {
        if (taskCompleteFlag == -1) {
            if (tasks == null) {
                taskCompleteFlag = 0;
            } else {
                boolean boy = false;
                boolean girl = false;
                for (TrendTaskItem item : tasks) {
                    if (item.isRecorded()) {
                        if (!boy && item.isBoy()) {
                            boy = true;
                        } else if (!girl && !item.isBoy()) {
                            girl = true;
                        }
                    }
                }
                if (boy && !girl) {
                    taskCompleteFlag = 1;
                } else if (!boy && girl) {
                    taskCompleteFlag = 2;
                } else {

                    taskCompleteFlag = 0;
                }
            }
        }
        return taskCompleteFlag;
    }

    private boolean isCoin;

    public boolean isCoin() {
        return isCoin;
    }

    public void setCoin(boolean coin) {
        isCoin = coin;
    }

    /**
     * Each call moves likeNum by exactly one without checking the current likeFlag. Callers must
     * therefore call it only on a real toggle to keep the count consistent.
     */
    public void like(boolean like) {
        if (like) {
            likeFlag = 1;
            likeNum++;
        } else {
            likeFlag = 0;
            likeNum--;
        }
    }


    /**
     * Wraps a non-empty name in 《》, so "Dance" becomes "《Dance》". A name that already starts with
     * 《 or ends with 》 is returned unchanged.
     */
    public String getActionName() {
        if(StringUtils.INSTANCE.isNotEmpty(actionName)&&!actionName.startsWith("《")&&!actionName.endsWith("》")){
            return "《"+actionName+"》";
        }
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public long getCircleId() {
        return circleId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getPublishTimestamp() {
        return publishTimestamp;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    //动态发布时间
    public String getTimeInfo() {
        // Shows a time only on the personal, family, extend and love-task pages; every other page
        // gets "". The server-provided timeInfo is preferred when it is not empty. Otherwise the
        // time is formatted relative to publishTimestamp.
        if (currentPage == pagePersonal || currentPage == pageFamily || currentPage == pageExtend || currentPage == pageTaskLove) {
            return StringUtils.INSTANCE.isNotEmpty(timeInfo) ? timeInfo : DateUtil.INSTANCE.formatRelativeTime(publishTimestamp);
        }
        return "";
    }

    public String getLocation() {
        return location;
    }


    public boolean isHotTop() {
        return isTop == 1;
    }

    public int getIsTop() {
        return isTop;
    }

    public boolean isUserTop() {
        return userTop == 1;
    }
    public boolean isTopicTop() {
        return topicTop == 1;
    }

    /**
     * Sums the vote counts of all questions. A null or empty questions list gives 0.
     */
    public int getAllVoteNum() {
        if (questions != null && questions.size() > 0) {
            int n = 0;
            for (Question question : questions) {
                n += question.getVoteNum();
            }
            return n;
        }
        return 0;
    }
    public boolean isHot() {
        return isEssence == 1;
    }

    /**
     * True only when the post is not a vote and has no attachments, no extend card and no tasks.
     */
    public boolean isTxtOnly() {
        return !isVote() && (attaches == null || attaches.size() == 0) && extendCard == null && !CommUtil.INSTANCE.isCollectionNotEmpty(tasks);
    }


    public int getStatus() {
        return status;
    }

    public boolean isLike() {
        return likeFlag == 1;
    }

    public int getLikeNum() {
        return likeNum;
    }


    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Compares the uid of the post this one refers to (circle) with the session user's uid.
     * Returns false when there is no such post.
     */
    public boolean isCircleMySelf() {
        return circle != null && circle.uid == UserSessionManager.INSTANCE.getUid2();
    }


    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }


    public long getUid() {
        return uid;
    }


    public List<Attach> getAttaches() {
        return attaches;
    }

    public Attach getFirstAttach() {
        if (attaches != null && attaches.size() != 0) {
            return attaches.get(0);
        }
        return null;
    }


    /**
     * Builds a new list on every call, holding attachments of type 1 or 5 in their original order.
     * attaches must be non-null. The voice, music and video getters below likewise require a
     * non-null list and return the first match or null.
     */
    public List<Attach> getImageAttachs() {
        List<Attach> attachs = new ArrayList<>();
        for (Attach attach1 : attaches) {
            if (attach1.isImage()){
                attachs.add(attach1);
            }
        }
        return attachs;
    }

    public Attach getVoiceAttach() {
        for (Attach attach1 : attaches) {
            if (attach1.isVoice()){
                return attach1;
            }
        }
        return null;
    }

    public Attach getMusicAttach() {
        for (Attach attach1 : attaches) {
            if (attach1.isMusic()){
                return attach1;
            }
        }
        return null;
    }

    public Attach getVideoAttach() {
        for (Attach attach1 : attaches) {
            if(attach1.isVideo()){
                return attach1;
            }
        }
        return null;
    }

    public boolean hasAudio() {
        return getVoiceAttach() != null;
    }

    /**
     * True when at least one attachment is an image type (1 or 5). It builds the filtered list
     * through getImageAttachs, so attaches must be non-null.
     */
    public boolean hasImgs() {
        return getImageAttachs() != null && getImageAttachs().size() > 0;
    }

    /**
     * Each read writes frameBag into the author object when frameBag is an avatar decoration. The
     * returned author therefore carries the decoration tied to this post.
     */
    public UserInfoEntity getAuthor() {
        if (author != null && frameBag != null && frameBag.isAvatarDecorate()) {
            author.setFrameBag(frameBag);
        }
        return author;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the flag as 1 or 0, the form isHotTop reads.
     */
    public void setTop(boolean isTop) {
        this.isTop = isTop ? 1 : 0;
    }

    public void setAttaches(List<Attach> attaches) {
        this.attaches = attaches;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isLove() {
        return isAction == 5;
    }
    /**
     * A task is isAction 4 with a positive actionType, and actionType 2 marks singing. isAction 5
     * is love. isAction 3 relies on danceStep's type: 4 means draw, 1 means truth, and 2 or 3 mean
     * sound.
     */
    public boolean isTask() {
        return isAction == 4 && actionType > 0;
    }
    public boolean isTaskDraw() {
        return isAction == 3 && danceStep != null && danceStep.getType() == 4;
    }
    public boolean isTopicTruth() {
        return isAction == 3 && danceStep != null && danceStep.getType() == 1;
    }
    public boolean isTopicSound() {
        return isAction == 3 && danceStep != null && (danceStep.getType() == 2 || danceStep.getType() == 3);
    }
    public boolean isTaskSing() {
        return isAction == 4 && actionType == 2;
    }

    public boolean isMySelf() {
        return author != null && author.isMySelf();
    }

    public int getActionType() {
        return actionType;
    }


    public List<TrendTag> getTags() {
        return tags;
    }



    public List<TrendTaskItem> getTasks() {
        return tasks;
    }

    public int getIsAction() {
        return isAction;
    }

    public long getActionId() {
        return actionId;
    }


    private long actionId;

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public long getRootReportCommentCircleId() {
        return rootReportCommentCircleId;
    }


    public boolean isVote() {
        return isVote == 1;
    }

    public int getVoteType() {
        return voteType;
    }

    public String getVoteTime() {
        return DateUtil.INSTANCE.formatDateTime(voteDeadLine);
    }

    public List<Long> getVoteQuesIds() {
        return voteQuesIds;
    }

    public void setVoteQuesIds(List<Long> voteQuesIds) {
        this.voteQuesIds = voteQuesIds;
    }

    public List<PersonTrend> getRelatedCircles() {
        return relatedCircles;
    }

    public void setRelatedCircles(List<PersonTrend> relatedCircles) {
        this.relatedCircles = relatedCircles;
    }
    public long getCommentId() {
        return commentId;
    }
    public ProductEntity getFrameBag() {
        return frameBag;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public PersonTrend getReportComment() {
        return reportComment;
    }

    public UserInfoEntity getReportCommenter() {
        return reportCommenter;
    }

    public List<PersonTrend> getRootReportComments() {
        return rootReportComments;
    }

    public boolean hasReply() {
        return rootReportComments != null && rootReportComments.size() > 0;
    }

    public ExtendCard getExtendCard() {
        return extendCard;
    }

    public PersonTrend getCircle() {
        return circle;
    }

    public List<Long> getSelectedQuestions() {
        return selectedQuestions;
    }

    public void setSelectedQuestions(List<Long> selectedQuestions) {
        this.selectedQuestions = selectedQuestions;
    }
    /**
     * Only positive ids count; the default 0 fails this check.
     */
    public boolean isValidForCircleId(){
        return circleId>0;
    }
    public void setTasks(List<TrendTaskItem> tasks) {
        this.tasks = tasks;
    }

    public Long getReportId() {
        return reportId;
    }

    public long getShareAmount() {
        return shareAmount;
    }

    public FamilyEntity getFamily() {
        return family;
    }

    public int getCircleShowFlag() {
        return circleShowFlag;
    }

    public void setCircleShowFlag(int circleShowFlag) {
        this.circleShowFlag = circleShowFlag;
    }



    /**
     * Zero or negative ids are normalised to -1, so callers test a single "no family" value.
     */
    public long getFamilyId() {
        return familyId<=0?-1:familyId;
    }
    /**
     * Depends on the nested family object being present, not on familyId.
     */
    public boolean isFamilyTrend() {
        return family != null;
    }

    public int getQuesNum() {
        return quesNum;
    }

    public Long getLoveId() {
        return loveId;
    }
    public Long getLoveTaskId() {
        return loveTaskId;
    }
    public void setLoveId(Long loveId) {
        this.loveId = loveId;
    }
    public void setLoveTaskId(Long loveTaskId) {
        this.loveTaskId = loveTaskId;
    }

    public PartyTask getDanceStep() {
        return danceStep;
    }
    public void setDanceStep(PartyTask danceStep) {
        this.danceStep = danceStep;
    }
    public int getAttachSize() {
        return attachSize;
    }

    /**
     * 用于瞬时间变量使用，是否开始播放
     */
    public boolean playing;

    private int quesNum;
    /**
     * True for the friend square page, the hot square page, or any page code above 1000.
     */
    public boolean isFind() {
        return currentPage == pageSquareFriend || currentPage == pageSquareHot || currentPage > 1000;
    }

    public LoveEntity getData() {
        return data;
    }

    public void setData(LoveEntity data) {
        this.data = data;
    }

    public String showTime;
    public boolean isPaused;
}
