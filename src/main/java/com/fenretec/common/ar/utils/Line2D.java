package com.fenretec.common.ar.utils;

/**
 * 2차원 상의 직선을 표현하는 클래스입니다.
 */
public class Line2D {
  /**
   * Stored as ax + by + c = 0 with b = 1 for non-vertical lines, so a = -m and c = -d.
   */
  protected final float a; //기울기가 일반화된 식의 a. (= -m)
  protected final float b;
  protected final float c; //기울기가 일반화된 식의 c. (= -d)
  protected final float m; //기울기
  protected final float d; //기울기가 일반화된 식의 d. (절편) (= -c)
  protected final Vec2F p1;
  protected final Vec2F p2;

  public Line2D(Vec2F p1, Vec2F p2) {
    this.p1 = p1;
    this.p2 = p2;

    // The vertical test runs first, so a line with p1 equal to p2 is treated as vertical. Here d
    // is only a signed infinity (NaN when x is 0). Callers branch on isVertical before using m or
    // d.
    if (isVertical()) {
      a = 1;
      b = 0;
      c = -p1.x;
      m = Float.NEGATIVE_INFINITY;
      d = -c / 0f;
    } else if (isHorizontal()) {
      a = 0;
      b = 1;
      c = -p1.y;
      // This yields -0.0. isParallel compares with ==, and -0.0 == 0.0 is true.
      m = -0f / 1f;
      d = -c / 1f;
    } else {
      // For (0,1) and (2,5): m = 2, d = 1, a = -2, c = -1.
      m = (p1.y - p2.y) / (p1.x - p2.x);
      d = p1.y - m * p1.x; //절편
      a = -m;
      b = 1;
      c = -d;
    }
  }

  /**
   * @param x 일반화된 직선의 방정식 ax + by + c = 0 에서 a, b, c를 고려하여 변수 x에 대한 함수 y = m(기울기)*x + d(절편) 추정
   *
   * @return 좌표평면 상의 x좌표가 x인 직선상의 점의 y좌표
   */
  private float fx(float x) {
    // A vertical line has no single y for a given x.
    if (isVertical()) {
      return Float.POSITIVE_INFINITY;
    } else if (isHorizontal()) {
      return d; //horizontal line fx = m * x(0) + d
    } else {
      return m * x + d;
    }
  }

  /**
   * @param y 일반화된 직선의 방정식 ax + by + c = 0 에서 a, b, c를 고려하여 변수 y에 대한 함수 x = (y - d(절편)) / m(기울기) 추정
   *
   * @return 좌표평면 상의 y좌표가 y인 직선상의 점의 x좌표
   */
  private float fy(float y) {
    if (isHorizontal()) {
      return Float.POSITIVE_INFINITY;
    } else if (isVertical()) {
      return d;
    } else {
      return (y - d) / m; // (y - d) / m = x
    }
  }

  private Vec2F getClosestPoint(float p1x, float p1y) {
    if (isVertical()) {
      return new Vec2F(this.p1.x, p1y);
    }

    if (isHorizontal()) {
      return new Vec2F(p1x, this.p1.y);
    }

    // The perpendicular slope is -1/m, e.g. -0.5 for m = 2. For any finite nonzero m the helper
    // line is neither parallel, vertical nor horizontal, so the cross point is not null.
    float mNormalV = -1 / m;
    //y = mNormalV * x + b
    //-b = (mNormalV * x - y)
    //b = (y - mNormalV * x)
    float b = (p1y - mNormalV * p1x);

    Line2D lineToN = new Line2D(p1x, p1y, p1x + 1, mNormalV * (p1x + 1) + b);
    return Line2D.getCrossPoint(this, lineToN);
  }

  /**
   * @param line1 {@link Line2D}
   * @param line2 {@link Line2D}
   *
   * @return 두 선분의 방정식을 기반으로 산출된 교차점.<br>
   * 두 선분이 평행하여 교차가 불가능한 경우 null
   */
  public static Vec2F getCrossPoint(Line2D line1, Line2D line2) {
    // Parallel lines return null, so callers of this method must handle null.
    if (isParallel(line1, line2)) {
      return null;
    }

    //경우 1
    if (line1.isVertical() && line2.isHorizontal()) {
      return new Vec2F(line1.p1.x, line2.p1.y);
    }

    if (line1.isHorizontal() && line2.isVertical()) {
      return new Vec2F(line2.p1.x, line1.p1.y);
    }

    //경우 2
    if (line1.isVertical()) {
      return new Vec2F(line1.p1.x, line2.fx(line1.p1.x));
    }

    if (line2.isVertical()) {
      return new Vec2F(line2.p1.x, line1.fx(line2.p1.x));
    }

    //경우 3
    if (line1.isHorizontal()) {
      return new Vec2F(line2.fy(line1.p1.y), line1.p1.y);
    }

    if (line2.isHorizontal()) {
      return new Vec2F(line1.fy(line2.p1.y), line2.p1.y);
    }

    // Solving m1 x + d1 = m2 x + d2: for y = 2x + 1 and y = -x + 4, x = 1 and y = 3.
    float crossX = (line2.d - line1.d) / (line1.m - line2.m);
    float crossY = line1.fx(crossX);
    return new Vec2F(crossX, crossY);
  }

  /**
   * Exact float equality, so nearly parallel lines are not caught and give very distant cross
   * points.
   */
  private static boolean isParallel(Line2D line1, Line2D line2) {
    return (line1.isVertical() && line2.isVertical()) ||
      (line1.isHorizontal() && line2.isHorizontal()) ||
      line1.m == line2.m;
  }

  /**
   * @param vec2f 2차원 점
   *
   * @return 점과 선 사이의 최단 거리<br>
   * 점이 선 위의 다른 점보다 선과 수직한 직선상에 놓였을 때 가장 가까우므로<br>
   * 직선과 주어진 점을 포함하고 기울기가 직선의 -1/m인 도우미 직선을 이용한 교차판정으로 선에서 가장 가까운 점을 구해서<br>
   * 그 점과 주어진 점의 거리를 구한다.<br>
   */
  public float closestDistance(Vec2F vec2f) {
    return Vec2F.distance(vec2f, getClosestPoint(vec2f));
  }

  public boolean isHorizontal() {
    return p1.y == p2.y;
  }

  public boolean isVertical() {
    return p1.x == p2.x;
  }

  /**
   * @param vec2f     점
   * @param endLocked P1 ~ P2 중간값 판정 시 Inclusive(포함, 양 끝 포함) / Exclusive(미포함, 양 끝 미포함) 결정
   *
   * @return 중간값 판정
   **/
  public boolean pointIsBetweenP1AndP2(Vec2F vec2f, boolean endLocked) {
    // This is a bounding-box test only and does not check that the point lies on the line. In
    // exclusive mode a vertical or horizontal segment never contains a point, because one of its
    // ranges is empty.
    boolean isBetween;

    if (endLocked) {
      isBetween =
        vec2f.x >= Math.min(p1.x, p2.x) && vec2f.x <= Math.max(p1.x, p2.x) &&
          vec2f.y >= Math.min(p1.y, p2.y) && vec2f.y <= Math.max(p1.y, p2.y);
    } else {
      isBetween =
        vec2f.x > Math.min(p1.x, p2.x) && vec2f.x < Math.max(p1.x, p2.x) &&
          vec2f.y > Math.min(p1.y, p2.y) && vec2f.y < Math.max(p1.y, p2.y);
    }

    return isBetween;
  }

  /**
   * @param vec2f 2차원 점
   *
   * @return 점으로부터 수직하게 뻗어 직선과 만나는 선분상의 가장 가까운 점
   */
  public Vec2F getClosestPoint(Vec2F vec2f) {
    return getClosestPoint(vec2f.x, vec2f.y);
  }

  /**
   * 두 점의 좌표로 직선을 생성합니다.
   */
  private Line2D(float p1x, float p1y, float p2x, float p2y) {
    this(new Vec2F(p1x, p1y), new Vec2F(p2x, p2y));
  }
}
