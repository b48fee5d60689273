package com.galnotra.mobile.cover.photo.helper.Utils;

/**
 * Sticker adapter of the editors' helpers. EditActivityKeychain keeps a field of this type and uses
 * none of its members.
 */
public class StickerAdapter {
}
