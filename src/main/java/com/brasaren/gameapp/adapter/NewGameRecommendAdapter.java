package com.brasaren.gameapp.adapter;

/**
 * 新游推荐 on the game home screen: the same section as XinYouRecommendedAdapter (a group of new
 * games with its header image, three game cards and a "more" link).
 */
public class NewGameRecommendAdapter extends XinYouRecommendedAdapter {
}
