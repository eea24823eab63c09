/*
 * Adds nothing of its own; all behaviour is inherited from BaseWXEntryActivity.
 */
package com.tencent.tmgp.pasta.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
