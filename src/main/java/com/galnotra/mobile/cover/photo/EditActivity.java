package com.galnotra.mobile.cover.photo;

import com.galnotra.mobile.cover.photo.utils.BaseActivity;

public class EditActivity extends BaseActivity {
}
