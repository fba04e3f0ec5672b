/*
 * Declares nothing of its own and holds only what BaseRequestBean defines.
 */
package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

public class WxCheckPhoneBean extends BaseRequestBean {

}
