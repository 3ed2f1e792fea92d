// Stand-in for Kakao Link (the Kakao SDK can't be had here): the answer to a link message KakaoTalk took.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
