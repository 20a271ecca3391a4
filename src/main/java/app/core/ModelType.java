/*
 * Fixed set of model kinds, with UNKNOWN as the first constant.
 */
package app.core;

public enum ModelType {
  UNKNOWN,
  BASE,
  TRANSLATE,
  ENTITY_EXTRACTION,
  CUSTOM,
  DIGITAL_INK,
  TOXICITY_DETECTION;

  private ModelType() {}
}
