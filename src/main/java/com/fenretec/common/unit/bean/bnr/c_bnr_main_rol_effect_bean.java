package com.fenretec.common.unit.bean.bnr;

/**
 * 메인 미니 롤링 : 아이템 1개씩 클릭되는 위치로 이동 + 돋보기 이펙트
 */
public class c_bnr_main_rol_effect_bean extends c_bnr_main_rol_bean {
}
