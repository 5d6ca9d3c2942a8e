package com.fenretec.common.ar.app.face;

/**
 * 상품PICK 기능 동작과 페이스 딕셔너리를 위한 Client Code
 */
public class ArFaceCode {
  /**
   * 상품PICK 성공은 "00"을 반환한다.
   * <br/><br/>서버 반환값 중에서 위시담기에 성공하면 "00"임을 식별할 때 사용한다.
   */
  public static final String CODE_WISH_SUCCESS = "00";

  /**
   * 상품PICK 중복은 "10"을 반환한다.
   * <br/><br/>서버 반환값 중에서 위시 담기 혹은 빼기가 중복이면 "10"임을 식별할 때 사용한다.
   */
  public static final String CODE_WISH_OVERLAP = "10";

  /**
   * 상품PICK 로그인 화면 연결은 "90"을 반환한다.
   * <br/><br/>서버 반환값 중에서 위시 로그인이 필요하면 "90"임을 식별할 때 사용한다.
   */
  public static final String CODE_WISH_LOGIN_FAILD = "90";

}
