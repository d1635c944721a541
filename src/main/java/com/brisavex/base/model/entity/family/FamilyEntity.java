/*
 * Holds one family's profile as a data entity, with two nested types: Attribute for tags and
 * Member for members. Besides plain accessors, it derives display text, feature gates and
 * per-level limits from the level, activity and provision fields and three static tables indexed
 * by level minus one. Membership checks scan the members list by uid, and several of them compare
 * against the logged-in user's uid taken from UserManager. convertBase and Member.convertBase copy
 * the entity into BaseFamily and BaseTeamMember by a JSON round trip, then store nested objects as
 * separate JSON text.
 */
package com.brisavex.base.model.entity.family;

import com.brisavex.base.model.LoginInfo;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.trend.PersonTrend;
import com.brisavex.base.util.ColorUtils;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.JsonUtil;
import com.brisavex.base.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 家族信息
 */
public class FamilyEntity implements IEntity {
    private static final long serialVersionUID = 442963308285895946L;

    /** 加入时间格式化 */
    private static final String JOIN_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** 创建时间格式化 */
    private static final String CREATE_FORMAT = "yyyy-MM-dd";
    /** 成员信息 */
    private Member member;
    /** 家族属性 */
    private List<Attribute> attributes;
    private long attentionAmount = 0;
    private int receptionFlag = 0;
    /** 家族id */
    private long familyId;
    /** roomId */
    private String roomId;
    /** 家族头像 */
    private String photo;
    /** 家族名称 */
    private String name;
    /** 家族宣言 */
    private String manifesto;
    /** 家族简介 */
    private String info;
    /** 等级 */
    private int level;
    /** 活跃等级 */
    private int activeLevel;
    /** 家族主 */
    private long ownUid;
    /**
     * Copied into BaseFamily as owner JSON by convertBase only when it is non-null.
     */
    private UserInfoEntity owner;
    /** 家族热度 */
    private long hot;
    /** 已加成员人数 */
    private int userNum;
    /** 家族上限人数 */
    private int totalAmount;
    /** 加入方式 */
    private int joinMode;
    /** 颜色，以 # 开头 */
    private String color;
    /** 家族类型 */
    private FamilyCategory familyType;
    /** 家族类型id */
    private long typeId;
    /** 家族公告 */
    private String announce;
    /** 家族招募公告 */
    private String recruitmentAnnounce;
    /** 请求标记 */
    private int requestFlag;
    /** 创建时间 yyyy-MM-dd */
    private String createTime;
    private String familyTxt;
    /** 家族背景 */
    private String background;
    private String chatBackground;

    /** 各等级升级所需的贡献值 */
    private static final int[] maxLevelProvision = {3000, 6000, 15000, 30000, 60000, 90000, 120000, 180000, 250000};
    /** 不同等级对应不同的家族成员限制 */
    private static final int[] maxCountForFamilyTeam = {20, 40, 60, 80, 100, 120, 140, 160, 180, 200};
    /** 不同等级对应不同的签约贡献值限制 */
    private static final int[] maxValueForSignContribution = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100};

    /** 家族排行:家族等级 */
    private int levelRank;
    /** 家族排行:家族活跃值 */
    private int activeLevelRank;
    /** 家族贡献值 */
    private int provision;
    /** 家族成员列表 */
    private List<Member> members;
    /**
     * Set to the wall-clock milliseconds at which this object is constructed. Because it is
     * public, callers can read and overwrite it directly.
     */
    public long lastCallTimeStamp = System.currentTimeMillis();
    /** 家族第一圈子 */
    private PersonTrend firstCircle;
    /** 圈子数 */
    private int circleNum;
    private int callNumber;
    private int expireCallTime;
    private int totalSignFlag;
    /** 是否为精华家族 */
    private int isEssence;
    /** 是否为守护家族 */
    private int isHolderFamily;
    private int holderNum;
    /** 访客数 */
    private int visitorNumber;

    /**
     * Counts whole days from createTime to today, both read with the date-only pattern, so the
     * time of day does not matter. A family created today gives 0 days, which is shown as "1". Two
     * days later gives 172800000 ms / 86400000 = 2.
     */
    private String getCreateDay(){
        SimpleDateFormat formatter = new SimpleDateFormat(CREATE_FORMAT);
        String nowTime = formatter.format(new Date());
        int days = getTimeExpend(createTime, nowTime, CREATE_FORMAT);
        return days < 1 ? "1" : days + "";
    }

    /**
     * Uses the member field if one was set. Otherwise it looks up the current user in members. If
     * neither is found it stays at 1, matching the minimum that Member.getJoinDay returns.
     */
    private int getJoinDay(){
        int days = 1;
        Member member = getMember();
        if(member != null){
            days = member.getJoinDay();
        }else{
            Member selfMember = getSelfMember();
            if(selfMember != null){
                days = selfMember.getJoinDay();
            }
        }
        return days;
    }

    /**
     * The difference is divided by 86400000 ms with integer division, so partial days are dropped
     * toward zero. For example, 36 hours gives 1. An end time before the start time gives a
     * negative count.
     */
    public static int getTimeExpend(String startTime, String endTime, String format) {
        long startTimeL = getTimeMillis(startTime, format);
        long endTimeL = getTimeMillis(endTime, format);
        long diffTime = endTimeL - startTimeL;

        return (int) (diffTime / (1000 * 60 * 60 * 24));
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter is shared between threads. A
     * null or unparsable time is caught and returns 0, so getTimeExpend then measures from the
     * epoch.
     */
    private static long getTimeMillis(String time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        long currentTime = 0;
        try {
            Date date = dateFormat.parse(time);
            currentTime = date.getTime();
        } catch (ParseException | NullPointerException e) {
        }
        return currentTime;
    }

    /**
     * 是否能打开商城
     */
    public boolean canOpenShop() {
        // Level 3 is the threshold shared by canOpenShop, canModifyCover and
        // canShowListBackground. It also matches the level that getLvNewFeature labels with the
        // shop feature.
        return getLevel() >= 3;
    }

    /**
     * 是否可以修改封面
     */
    public boolean canModifyCover() {
        return getLevel() >= 3;
    }

    /**
     * 是否可以展示列表背景
     */
    public boolean canShowListBackground() {
        return getLevel() >= 3;
    }

    /**
     * 是否可以升级，不满足条件时弹出提示
     */
    public boolean canUpgrade() {
        // Provision is checked before activity, so when both checks fail only the funds toast is
        // shown. Because it shows a toast, this call belongs on a UI path, while the two check
        // methods below have no side effects.
        if (!canUpgradeForProvision()) {
            CommUtil.INSTANCE.showToast("升级失败：家族筹备金不足");
            return false;
        }
        if (!canUpgradeForActiveLevel()) {
            CommUtil.INSTANCE.showToast("升级失败：活跃等级未达到升级条件");
            return false;
        }
        return true;
    }

    /**
     * 当前活跃度是否符合升级条件
     */
    public boolean canUpgradeForActiveLevel() {
        // The activity level must reach the current family level. For example, a level 4 family
        // needs an activeLevel of 4 or more.
        return getActiveLevel() >= getLevel();
    }

    /**
     * 当前贡献值是否符合升级条件
     */
    public boolean canUpgradeForProvision() {
        // Compares the current provision against this level's entry in maxLevelProvision. At level
        // 2 the threshold is 6000, so a provision of 5999 fails.
        return getProvision() >= getCurrentLevelMaxProvision();
    }

    /**
     * 转换为基础家族
     *
     * @return BaseFamily
     */
    public BaseFamily convertBase() {
        // The JSON round trip copies the fields whose names match BaseFamily. If deserialization
        // yields null, an empty BaseFamily is used instead, so the setters below always have a
        // target.
        BaseFamily baseFamily = JsonUtil.fromJson(JsonUtil.toJson(this), BaseFamily.class);
        if (baseFamily == null) {
            baseFamily = new BaseFamily();
        }
        //设置家族成员信息
        baseFamily.setMemberJson(JsonUtil.toJson(member));
        //设置家族属性
        baseFamily.setAttributesJson(JsonUtil.toJson(attributes));
        //设置家族类型
        baseFamily.setFamilyTypeJson(JsonUtil.toJson(familyType));
        baseFamily.setIntEssence(isEssence);
        baseFamily.setIntHolderFamily(isHolderFamily);

        //设置家族成员列表
        List<BaseTeamMember> baseMemberList = new ArrayList<>();
        // A null members list produces an empty list, never a null one.
        if (members != null) {
            for (Member member : members) {
                // Every member is stamped with this family's roomId, because Member does not hold
                // a roomId of its own.
                baseMemberList.add(member.convertBase(roomId));
            }
        }
        baseFamily.setBaseMemberList(baseMemberList);
        //设置家族主信息
        UserInfoEntity ownerEntity = owner;
        // When there is no owner, the owner JSON is left as the round trip produced it.
        if (ownerEntity != null) {
            baseFamily.setOwnerJson(JsonUtil.toJson(ownerEntity));
        }
        return baseFamily;
    }

    public int getActiveLevel() {
        return activeLevel;
    }

    public int getActiveLevelRank() {
        return activeLevelRank;
    }

    public String getActiveLevelValue() {
        // Activity level 0 shows a fixed label. Any other value is formatted with its number, so
        // level 3 becomes "活跃3".
        return getActiveLevel() == 0 ? "萌新家族" : String.format("活跃%d", getActiveLevel());
    }

    public String getAnnounce() {
        return announce;
    }

    public long getAttentionAmount() {
        return attentionAmount;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getBackground() {
        return background;
    }

    public int getCallNumber() {
        return callNumber;
    }

    public String getCardNote(){
        // Shows the two ranks, the raw createTime string and the family id on four lines.
        return String.format("等级排行：NO.%d\n活跃排行：NO.%d\n家族创建：%s\n家族号：%d（点击复制）",
                getLevelRank(), getActiveLevelRank(), getCreateTime(), getFamilyId());
    }

    public String getCardNoteV2(){
        return String.format("等级排行：NO.%d  |  活跃排行：NO.%d",
                getLevelRank(), getActiveLevelRank());
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public int getCircleNum() {
        return circleNum;
    }

    public String getColor() {
        // Falls back to a fixed default when color is null, empty or lacks the leading '#'.
        // getNormalColor returns the raw value without this check.
        if (StringUtil.INSTANCE.isNotEmpty(color) && color.startsWith("#")) {
            return color;
        }
        return "#7BF3E3";
    }

    public String getCreateShow(){
        return String.format("家族创建%s天", getCreateDay());
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Clamps the index into the table. Level 0 or 1 gives index 0, which is 3000. Level 9 gives
     * 250000. Level 10 fails the bound check, so it also returns the last entry, 250000. A
     * negative level is clamped to index 0.
     */
    public int getCurrentLevelMaxProvision() {
        if (getLevel() - 1 < maxLevelProvision.length) {
            return maxLevelProvision[Math.max(getLevel() - 1, 0)];
        } else {
            return maxLevelProvision[maxLevelProvision.length - 1];
        }
    }

    /**
     * Level 0 and level 1 both give index 0, which is 20. Level 10 gives 200, and level 11 returns
     * 0.
     */
    public int getCurrentLvMaxCountForFamilyTeam() {
        // 数组是从0开始，而 getLevel() 是从1开始
        if (getLevel() > maxCountForFamilyTeam.length) {
            return 0;
        } else {
            return maxCountForFamilyTeam[Math.max(getLevel() - 1, 0)];
        }
    }

    /**
     * Level 5 reads index 4, which is 50. Level 0 is clamped to 10, and any level above 10 returns
     * 0.
     */
    public int getCurrentLvMaxValueForSignContribution() {
        // 数组是从0开始，而 getLevel() 是从1开始
        if (getLevel() > maxValueForSignContribution.length) {
            return 0;
        } else {
            return maxValueForSignContribution[Math.max(getLevel() - 1, 0)];
        }
    }

    public String getCurrentLvNewFeature() {
        return getLvNewFeature(getLevel());
    }

    public int getExpireCallTime() {
        return expireCallTime;
    }

    public long getFamilyId() {
        return familyId;
    }

    /**
     * Appends the two-character suffix only when it is missing, so "X" becomes "X家族" and "X家族"
     * stays the same. A null or empty name is returned unchanged.
     */
    public String getFamilyName() {
        String ret = getName();
        if (StringUtil.INSTANCE.isNotEmpty(ret)) {
            if (!ret.endsWith("家族")) {
                ret += "家族";
            }
        }
        return ret;
    }

    public String getFamilyTxt() {
        return familyTxt;
    }

    public FamilyCategory getFamilyType() {
        return familyType;
    }

    public PersonTrend getFirstCircle() {
        return firstCircle;
    }

    public int getHolderNum() {
        return holderNum;
    }

    public long getHot() {
        return hot;
    }

    public String getHotShow(){
        return String.format("家族热度%d", hot);
    }

    public String getInfo() {
        return info;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public int getIsHolderFamily() {
        return isHolderFamily;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public String getJoinShow(){
        return String.format("我加入家族%d天", getJoinDay());
    }

    public int getLevel() {
        return level;
    }

    /**
     * Starts from a default color that is kept for every level outside 1 through 9, including 0
     * and 10 and above. Levels are paired, so 2 and 3 share a color, as do 4 and 5, 6 and 7, and 8
     * and 9.
     */
    public int getLevelColor() {
        int color = ColorUtils.INSTANCE.parseColorSafe("#FF4285");
        switch (level) {
            case 1:
                color = ColorUtils.INSTANCE.parseColorSafe("#46E38C");
                break;
            case 2:
            case 3:
                color = ColorUtils.INSTANCE.parseColorSafe("#28D4FF");
                break;
            case 4:
            case 5:
                color = ColorUtils.INSTANCE.parseColorSafe("#FF980B");
                break;
            case 6:
            case 7:
                color = ColorUtils.INSTANCE.parseColorSafe("#F663D2");
                break;
            case 8:
            case 9:
                color = ColorUtils.INSTANCE.parseColorSafe("#B360F4");
                break;
        }
        return color;
    }

    public int getLevelRank() {
        return levelRank;
    }

    public String getManifesto() {
        return manifesto;
    }

    public Member getMember() {
        return member;
    }

    public int getMemberNum() {
        // Returns 0 for a null list. This counts the loaded members list, not the stored userNum.
        return getMembers() == null || getMembers().size() == 0 ? 0 : getMembers().size();
    }

    /**
     * Returns the first member whose uid matches, in list order. It returns null when the list is
     * null, empty or has no match.
     */
    public Member getMember(long uid) {
        List<Member> memberList = getMembers();
        if (memberList == null || getMembers().size() == 0) {
            return null;
        }
        Member resultMember = null;
        for (Member member : getMembers()) {
            if (member.getUid() == uid) {
                resultMember = member;
                break;
            }
        }
        return resultMember;
    }

    /**
     * 返回家族成员数量，格式"用户/家族上限"
     */
    public String getMemberRange(){
        // Uses the stored userNum and totalAmount counts, not the size of the loaded members list.
        return String.format("家族成员（%d/%d）", getUserNum(), getTotalAmount());
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads index level, which is the next level's entry. Level 3 gives 80, level 9 gives 200, and
     * level 10 returns 0 because there is no level 11.
     */
    public int getNextLvMaxCountForFamilyTeam() {
        // 数组是从0开始，而 getLevel() 是从1开始
        if (getLevel() + 1 > maxCountForFamilyTeam.length) {
            return 0;
        } else {
            return maxCountForFamilyTeam[getLevel() + 1 - 1];
        }
    }

    /**
     * Level 4 reads index 4, which is 50, the level 5 value. Level 10 or above returns 0.
     */
    public int getNextLvMaxValueForSignContribution() {
        // 数组是从0开始，而 getLevel() 是从1开始
        if (getLevel() + 1 > maxValueForSignContribution.length) {
            return 0;
        } else {
            return maxValueForSignContribution[getLevel() + 1 - 1];
        }
    }

    /**
     * At level 2 this asks getLvNewFeature for level 3 and gets the shop label.
     */
    public String getNextLvNewFeature() {
        return getLvNewFeature(getLevel() + 1);
    }

    /**
     * 获取未经校验的原始颜色值
     */
    public String getNormalColor() {
        return color;
    }

    public long getOwnUid() {
        return ownUid;
    }

    public UserInfoEntity getOwner() {
        return owner;
    }

    public String getPhoto() {
        return photo;
    }

    public int getProvision() {
        return provision;
    }

    public int getReceptionFlag() {
        return receptionFlag;
    }

    public String getRecruitmentAnnounce() {
        return recruitmentAnnounce;
    }

    public int getRequestFlag() {
        return requestFlag;
    }


    public String getRoomId() {
        return roomId;
    }

    /**
     * 拿到自己的成员信息
     */
    public Member getSelfMember() {
        // Resolved by uid through getMember(long), so it is null until members is loaded and
        // contains the current user.
        return getMember(UserManager.INSTANCE.getUid2());
    }

    /**
     * Strips the two-character suffix when it is present, so "X家族" becomes "X". It is the inverse
     * of getFamilyName.
     */
    public String getSimpleFamilyName() {
        String ret = getName();
        if (StringUtil.INSTANCE.isNotEmpty(ret)) {
            if (ret.endsWith("家族")) {
                ret = ret.substring(0, ret.length() - 2);
            }
        }
        return ret;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalSignFlag() {
        return totalSignFlag;
    }

    public long getTypeId() {
        return typeId;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getVisitorNumber() {
        return visitorNumber;
    }

    public boolean hasAttributes() {
        // Returns the same result as hasTag: true only when attributes is non-null and non-empty.
        return getAttributes() == null || getAttributes().size() == 0 ? false : true;
    }

    public boolean hasChoice() {
        // Stops at the first member whose isChoice flag is set.
        for (Member member : getMembers()) {
            if (Member.isChoiceMember(member)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasHolderTag(){
        // Only the exact value 1 counts. Any other non-zero value returns false.
        return isHolderFamily == 1;
    }

    public boolean hasTag() {
        return getAttributes() != null && getAttributes().size() > 0;
    }

    /**
     * 根据 uid 判断是否为家族管理员（成员等级大于5）
     *
     * @param uid
     */
    public boolean isFamilyManager(long uid) {
        // True when the member with this uid has a level above 5, that is 6 or higher, as tested
        // by hasLv6Permission. A uid not in the list returns false.
        if (getMembers() != null && getMembers().size() > 0) {
            for (Member member : getMembers()) {
                if (member.getUid() == uid) {
                    if (member.hasLv6Permission()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 成员是否已满
     */
    public boolean isFullMember() {
        // Compares the stored counts, so a totalAmount of 0 always reports full.
        if (userNum >= totalAmount) {
            return true;
        }
        return false;
    }

    public boolean isOwner() {
        // Compares the family owner id with the logged-in user's uid from UserManager.
        return ownUid == UserManager.INSTANCE.getUid2();
    }

    public boolean isSigned() {
        return totalSignFlag == 1;
    }

    public boolean isValid() {
        // An id of 0, the field's default before data is filled, makes the family invalid.
        return familyId > 0;
    }

    public Boolean matchForLocalSearch(String key) {
        // Matches on a substring of the name (including the added suffix) or of the id's decimal
        // digits. Id 12345 matches the key "234". An empty key matches every family, because
        // contains("") is true.
        String match = familyId + "";
        return getFamilyName().contains(key) || match.contains(key);
    }

    public void setActiveLevel(int activeLevel) {
        this.activeLevel = activeLevel;
    }

    public void setActiveLevelRank(int activeLevelRank) {
        this.activeLevelRank = activeLevelRank;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public void setAttentionAmount(long attentionAmount) {
        this.attentionAmount = attentionAmount;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCallNumber(int callNumber) {
        this.callNumber = callNumber;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireCallTime(int expireCallTime) {
        this.expireCallTime = expireCallTime;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public void setFamilyTxt(String familyTxt) {
        this.familyTxt = familyTxt;
    }

    public void setFamilyType(FamilyCategory familyType) {
        this.familyType = familyType;
    }

    public void setFirstCircle(PersonTrend firstCircle) {
        this.firstCircle = firstCircle;
    }

    public void setHolderNum(int holderNum) {
        this.holderNum = holderNum;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
    }

    public void setIsHolderFamily(int isHolderFamily) {
        this.isHolderFamily = isHolderFamily;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelRank(int levelRank) {
        this.levelRank = levelRank;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnUid(long ownUid) {
        this.ownUid = ownUid;
    }

    public void setOwner(UserInfoEntity owner) {
        this.owner = owner;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProvision(int provision) {
        this.provision = provision;
    }

    public void setReceptionFlag(int receptionFlag) {
        this.receptionFlag = receptionFlag;
    }

    public void setRecruitmentAnnounce(String recruitmentAnnounce) {
        this.recruitmentAnnounce = recruitmentAnnounce;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalSignFlag(int totalSignFlag) {
        this.totalSignFlag = totalSignFlag;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setVisitorNumber(int visitorNumber) {
        this.visitorNumber = visitorNumber;
    }

    /**
     * Only levels 0, 3 and 4 have a feature label. Every other level returns "/".
     */
    public String getLvNewFeature(int lv) {
        if (lv == 0) {
            return "自定义背景";
        }
        if (lv == 3) {
            return "家庭商店";
        }
        if (lv == 4) {
            return "炫彩列表";
        }
        return "/";
    }

    /**
     * 家族标签
     */
    public static class Attribute implements IEntity {
        /**
         * Attribute exposes getters only, so its fields can't be changed through this class's own
         * API.
         */
        private long attrId;
        private String attrName;
        private long typeId;

        public long getAttrId() {
            return attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public long getTypeId() {
            return typeId;
        }
    }

    /**
     * 家族成员
     */
    public static class Member implements IEntity, IndexableEntity {

        /**
         * uid is the key that every lookup in FamilyEntity uses to find a member.
         */
        private long familyId;
        private long uid;
        /**
         * Boxed, so it can be null when absent, unlike the primitive fields.
         */
        private Long memberId;
        private String remark;
        private int level;
        private int role;
        private int status;
        //经验值
        private int experience;
        private int visitor;
        //加入时间
        private String joinTime;
        //贡献值
        private int provision;
        /** 水滴数 */
        private int waterDrop;
        //是否选中
        private boolean isChoice;
        //最后发言时间
        public String lastChatTime;

        /**
         * Serialized separately into identifies JSON by convertBase.
         */
        public String[] identifys;

        //最后活跃时间
        private long lastActiveTime;

        //接待 id
        private long receptionId;

        /**
         * Created lazily by getMember() when it is null, so the getter never returns null.
         */
        private UserInfoEntity member;

        /**
         * Package-private static access to the private flag, used by FamilyEntity.hasChoice.
         */
        static boolean isChoiceMember(Member member) {
            return member.isChoice;
        }

        /**
         * A balance equal to the amount is enough. With 10 drops, paying 10 returns true and
         * paying 11 returns false.
         */
        public boolean canPayWaterdrop(int amount) {
            return waterDrop >= amount;
        }

        public BaseTeamMember convertBase(String roomId) {
            // Same round-trip pattern as FamilyEntity.convertBase. The roomId passed in comes from
            // the enclosing family.
            BaseTeamMember baseTeamMember = JsonUtil.fromJson(JsonUtil.toJson(this), BaseTeamMember.class);
            if (baseTeamMember == null) {
                baseTeamMember = new BaseTeamMember();
            }
            baseTeamMember.setRoomId(roomId);
            baseTeamMember.setIdentifiesJson(JsonUtil.toJson(identifys));
            //设置成员信息
            UserInfoEntity userInfoEntity = member;
            if (userInfoEntity != null) {
                baseTeamMember.setMemberJson(JsonUtil.toJson(userInfoEntity));
            }
            return baseTeamMember;
        }

        public int getExperience() {
            return experience;
        }

        public long getFamilyId() {
            return familyId;
        }

        @Override
        public String getFieldIndexBy() {
            // Goes through getMember(), so a member without user info is indexed by the alias of
            // the placeholder entity that getMember() creates.
            return getMember().getAliasName();
        }

        @Override
        public void setFieldIndexBy(String indexByString2) {

        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {

        }

        public String[] getIdentifys() {
            return identifys;
        }

        /**
         * 成员加入天数
         */
        public int getJoinDay(){
            // Uses the full date-time pattern, so partial days are truncated. Joining 30 hours ago
            // gives 1 day, 49 hours gives 2, and under a day is raised to 1.
            SimpleDateFormat formatter = new SimpleDateFormat(JOIN_FORMAT);
            String nowTime = formatter.format(new Date());
            int days = getTimeExpend(joinTime, nowTime, JOIN_FORMAT);
            return days < 1 ? 1 : days;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public long getLastActiveTime() {
            return lastActiveTime;
        }

        public int getLevel() {
            return level;
        }

        public UserInfoEntity getMember() {
            // The placeholder is filled with the logged-in user's uid and account id from
            // LoginInfo, not with this member's uid field. It is stored, so later calls return the
            // same object.
            if (member == null) {
                member = new UserInfoEntity();
                member.setUid(LoginInfo.getUid());
                member.setNeteaseAccid(LoginInfo.getNeteaseAccid());
            }
            return member;
        }

        public Long getMemberId() {
            return memberId;
        }

        public int getProvision() {
            return provision;
        }

        public long getReceptionId() {
            return receptionId;
        }

        public String getRemark() {
            return remark;
        }

        public int getRole() {
            return role;
        }

        public int getStatus() {
            return status;
        }

        public long getUid() {
            return uid;
        }

        public int getVisitor() {
            return visitor;
        }

        public int getWaterDrop() {
            return waterDrop;
        }

        public boolean hasLv6Permission(){
            // True for levels 6 and above. hasLv7Permission below is true only at exactly 7, so a
            // level 8 member passes this check but not that one.
            return level > 5;
        }

        public boolean hasLv7Permission(){
            return level == 7;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public boolean matchForSearch(String keyword) {
            // A null or empty keyword never matches. Otherwise it matches a substring of the
            // member's name or of the uid's digits, so uid 9081 matches "08".
            return (!StringUtil.INSTANCE.isNotEmpty(keyword)) ? false : (getMember().getName().contains(keyword) || Long.toString(uid).contains(keyword));
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public void setIdentifys(String[] identifys) {
            this.identifys = identifys;
        }

        public void setLastActiveTime(long lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMember(UserInfoEntity member) {
            this.member = member;
        }

        public void setMemberId(Long memberId) {
            this.memberId = memberId;
        }

        public void setProvision(int provision) {
            this.provision = provision;
        }

        public void setReceptionId(long receptionId) {
            this.receptionId = receptionId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setVisitor(int visitor) {
            this.visitor = visitor;
        }

        public void setWaterDrop(int waterDrop) {
            this.waterDrop = waterDrop;
        }
    }
}
