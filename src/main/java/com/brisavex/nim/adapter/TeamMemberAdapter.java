/*
 * Recycler adapter for team members wrapped in ItemWrapper, where the wrapper's type picks the
 * view type and the item key joins type and hash code.
 */
package com.brisavex.nim.adapter;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.team.model.TeamMember;

import adapter.KeyedMultiTypeAdapter;
import item.ItemWrapper;

public class TeamMemberAdapter extends KeyedMultiTypeAdapter<ItemWrapper<TeamMember>, BaseViewHolder> {
    @Override
    protected String getKey(ItemWrapper itemWrapper) {
        // Example: type 2 with hash code 12345 gives key "212345".
        return itemWrapper.getType() + "" + itemWrapper.hashCode();
    }

    @Override
    protected int getItemType(ItemWrapper itemWrapper) {
        return itemWrapper.getType();
    }

    public boolean isSelectable() {
        return true;
    }

    /**
     * Protected with null for both parent arguments, so instances come only from subclasses or
     * this package.
     */
    protected TeamMemberAdapter() {
        super(null, null);
    }
}
