/*
 * Groups a list of VirtualDressEntity items with a list of ShopProductEntity store items into one
 * IEntity.
 */
package com.brisavex.base.model.entity.shop

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

@Keep
data class ShopDressProductEntity(
    val packageDressList: List<VirtualDressEntity>,
    val storeList: List<ShopProductEntity>,
) : IEntity
