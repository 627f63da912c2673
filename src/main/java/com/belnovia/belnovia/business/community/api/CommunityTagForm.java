package com.belnovia.belnovia.business.community.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body for listCategoryContents. The community's tag list is the same for every user, so the
 * caller sends a fresh instance with nothing set and the server returns all tags.
 */
public class CommunityTagForm implements INoProguard {
}
