package com.galnotra.mobile.cover.photo.activity;

/**
 * Position helper for the case list. CaseListActivity keeps a field of this type and uses none of
 * its members.
 */
public class RecyclerViewPositionHelper {
}
