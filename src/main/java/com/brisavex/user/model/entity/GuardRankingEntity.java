/*
 * Holds a guard ranking response: the viewer's own entry and a list of ranked users, each with
 * rank, total and user info. getSortData reworks the list in place against the current user before
 * returning it.
 */
package com.brisavex.user.model.entity;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

import java.util.List;

public class GuardRankingEntity implements IEntity {

    private GuardRankEntity currentUser;
    private List<GuardRankEntity> users;

    public class GuardRankEntity implements IEntity {
        private int rank;
        private long total;
        private UserInfoEntity user;

        public int getRank() {
            return rank;
        }

        public long getTotal() {
            return total;
        }

        public UserInfoEntity getUser() {
            return user;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    public GuardRankEntity getCurrentUser() {
        return currentUser;
    }

    /**
     * For each entry, when both the entry and the current user have user info, an entry matching
     * both userUid and the current user is removed, and one matching only the current user sets
     * its rank to the zero-based index i. Returns null for a null or empty list.
     */
    public List<GuardRankEntity> getSortData(long userUid) {
        if (null != users && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                GuardRankEntity rank = users.get(i);
                if (rank.getUser() != null) {
                    long rankUid = rank.getUser().getUid();
                    if (currentUser != null && currentUser.getUser() != null) {
                        long currentUserUid = currentUser.getUser().getUid();
                        if (rankUid == userUid && rankUid == currentUserUid) {
                            users.remove(rank);
                        } else if (rankUid == currentUserUid) {
                            currentUser.setRank(i);
                        }
                    }
                }
            }
            return users;
        }
        return null;
    }

    public List<GuardRankEntity> getUsers() {
        return users;
    }
}
