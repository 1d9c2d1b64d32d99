/*
 * ContainerShape lists the container shapes, each with a drawable icon, a vector path string and a
 * numeric index. The index is separate from the enum's declaration order. The 20 constants use
 * each index from 0 to 19 exactly once. Code that stores or looks up a shape by number should use
 * index, not ordinal(). Reordering the constants changes ordinal() but keeps every index the same.
 */
package app.shape;

import com.quadatro.app.R;

/**
 * Declaration order is not index order. X is declared first (ordinal 0) but has index 13, and
 * SQUARE has ordinal 17 but index 0.
 */
public enum ContainerShape {
  /**
   * Path coordinates are in each shape's own units, so extents differ between constants. Anything
   * that draws a path has to scale it to its own bounds rather than assume one shared size.
   */
  X(R.drawable.ic_container_x, "M227.012,143.568l60.435,-62.583l-83.443,-80.58l-60.435,62.583l-62.583,-60.435l-80.58,83.443l62.583,60.435l-60.435,62.583l83.443,80.58l60.435,-62.583l62.583,60.435l80.58,-83.443z", 13),
  ELLIPSE_WIDTH(R.drawable.container_ellipse_width, "M0,173.5a173.5,123.5 0,1 0,347 0a173.5,123.5 0,1 0,-347 0z", 9),
  ELLIPSE_HEIGHT(R.drawable.container_ellipse_height, "M26,123.5a97.5,123.5 0,1 0,195 0a97.5,123.5 0,1 0,-195 0zz", 10),
  HEART(R.drawable.container_heart, "M225.453,0C208.794,0 193.521,5.278 180.058,15.689C167.152,25.67 158.559,38.382 153.5,47.626C148.441,38.382 139.848,25.67 126.942,15.689C113.479,5.278 98.206,0 81.547,0C35.058,0 0,38.022 0,88.443C0,142.915 43.737,180.184 109.95,236.605C121.194,246.186 133.938,257.047 147.185,268.629C148.931,270.158 151.173,271 153.5,271C155.827,271 158.069,270.158 159.815,268.63C173.063,257.045 185.807,246.186 197.057,236.599C263.263,180.184 307,142.915 307,88.443C307,38.022 271.942,0 225.453,0Z", 15),
  HEXAGON(R.drawable.container_hexagon, "M294.586,82.143L152.359,0.894C150.273,-0.298 147.726,-0.298 145.641,0.894L3.413,82.143C1.3,83.349 0,85.597 0,88.021L0,236.979C0,239.403 1.3,241.651 3.413,242.856L145.641,324.106C146.684,324.702 147.835,325 149,325C150.165,325 151.316,324.702 152.359,324.106L294.587,242.856C296.7,241.651 298,239.403 298,236.979L298,88.021C298,85.597 296.699,83.349 294.586,82.143Z", 6),
  MOON(R.drawable.container_moon, "M165.5,0 C179.314369,0 192.598983,2.26814549 205.001759,6.45235052 C156.163943,22.9266391 121,69.1068301 121,123.5 C121,177.89317 156.163943,224.073361 204.999243,240.547987 C192.598983,244.731855 179.314369,247 165.5,247 C97.2928334,247 42,191.707167 42,123.5 C42,55.2928334 97.2928334,0 165.5,0 Z", 12),
  OCTAGON(R.drawable.container_octagon, "M229.806,325l-134.611,0l-95.194,-95.194l0,-134.616l95.19,-95.19l134.62,0l95.19,95.19l0,134.62z", 7),
  OVAL(R.drawable.container_oval, "M123.5,123.5m-123.5,0a123.5,123.5 0,1 1,247 0a123.5,123.5 0,1 1,-247 0", 8),
  PACMAN(R.drawable.container_pacman, "M123.5,0C162.67,0 197.581,18.236 220.207,46.681L123.5,123.5L237.262,171.65C218.495,215.934 174.625,247 123.5,247C55.293,247 0,191.707 0,123.5C0,55.293 55.293,0 123.5,0Z", 11),
  PENTAGON(R.drawable.container_pentagon, "M165.5,0l165.008,119.886l-63.028,193.979l-203.961,0l-63.028,-193.979z", 5),
  RECTANGLE_WIDTH(R.drawable.container_rectangle_width, "M0,57h339v226h-339z", 1),
  RECTANGLE_HEIGHT(R.drawable.container_rectangle_height, "M282.5,0.5l-0,339l-226,0l-0,-339z", 2),
  RHOMBUS(R.drawable.container_rhombus, "M201.646,0.621l110.997,133.37l-110.29,270.388l-110.358,-270.388z", 3),
  SPOT_1(R.drawable.container_spot_1, "M218.702,291.986C263.978,291.986 333.556,296.796 343.492,125.235C352.544,28.112 238.189,20.364 189.388,5.509C95.31,-23.129 0,65.412 0,143.477C0,221.541 124.624,291.986 218.702,291.986Z", 16),
  SPOT_2(R.drawable.container_spot_2, "M118.524,333C211.756,333 319.351,261.444 336.016,170.891C352.68,80.338 261.574,0 168.343,0C112.005,0 97.858,36.326 67.194,79.619C47.113,107.97 0,121.98 0,159.638C0,189.976 34.03,208.903 47.515,233.663C76.331,286.569 55.015,333 118.524,333Z", 17),
  SPOT_3(R.drawable.container_spot_3, "M196.009,322C282.415,322 335,278.619 335,200.704C335,145.087 296.963,130.542 274.557,94.055C244.638,45.333 236.344,-7.144 174.095,0.803C88.441,11.739 6.107,76.337 0.217,180.664C-5.673,284.992 109.602,322 196.009,322Z", 18),
  SPOT_4(R.drawable.container_spot_4, "M157.791,251.692C215.012,198.418 327.403,261.451 358,133.099C358,56.48 308.628,0 215.016,0C166.456,0 116.471,40.629 73.78,83.222C34.172,122.737 0,162.899 0,199.773C0,276.391 100.571,304.966 157.791,251.692Z", 19),
  /**
   * SQUARE is the only constant with index 0 and the only one whose path string is empty.
   */
  SQUARE(R.drawable.container_square, "", 0),
  STAR(R.drawable.container_star, "M173.5,1.13L226.51,108.539L345.042,125.763L259.271,209.369L279.519,327.423L173.5,271.685L67.481,327.423L87.729,209.369L1.958,125.763L120.491,108.539L173.5,1.13Z", 14),
  TRIANGLE(R.drawable.container_triangle, "M154.5,0l154.5,309l-309,0z", 4);

  /**
   * A new constant needs an index not already in use, because two constants with the same index
   * cannot be told apart by number.
   */
  public final int index;
  public final int iconRes;
  public final String pathData;

  /**
   * The parameter order (icon, path, index) differs from the order the fields are declared in.
   * Each constant passes its index last.
   */
  ContainerShape(int iconRes, String pathData, int index) {
    this.iconRes = iconRes;
    this.pathData = pathData;
    this.index = index;
  }
}
