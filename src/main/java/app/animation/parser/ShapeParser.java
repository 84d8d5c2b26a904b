/*
 * Reads one star-shape JSON object entry by entry, matching each key against a fixed key table,
 * storing each recognised value in a local and skipping the rest, then builds a StarShape from
 * what was collected. It loops only while the reader has more entries and never begins or ends the
 * object itself, so the caller must open it first and close it afterwards.
 */
package app.animation.parser;

import android.graphics.PointF;

import app.animation.LottieComposition;
import app.animation.json.JsonReader;
import app.animation.shape.StarShape;
import app.animation.value.AnimatableFloatValue;
import app.animation.value.AnimatableValue;

import java.io.EOFException;

class ShapeParser {

  /**
   * The position of each key here is the index selectName returns, so the switch cases must keep
   * this order; for example "or" is index 5 and feeds outerRadius.
   */
  private static final JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of(
      "nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  static StarShape parse(JsonReader reader, LottieComposition composition) throws EOFException {
    // Keys missing from the input leave these null, and hidden false, and they reach StarShape
    // unchanged; a key repeated in the object overwrites its earlier value.
    String name = null;
    StarShape.Type type = null;
    AnimatableFloatValue points = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue innerRoundedness = null;
    AnimatableFloatValue outerRoundedness = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = StarShape.Type.forValue(reader.nextInt());
          break;
        case 2:
          points = AnimatableValueParser.parseFloatValue(reader, composition, false);
          break;
        case 3:
          position = AnimatablePathParser.parsePosition(reader, composition);
          break;
        case 4:
          rotation = AnimatableValueParser.parseFloatValue(reader, composition, false);
          break;
        case 5:
          outerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = AnimatableValueParser.parseFloatValue(reader, composition, false);
          break;
        case 7:
          innerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = AnimatableValueParser.parseFloatValue(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          // Unknown key: skip its name and value
          reader.skipName();
          reader.skipValue();
      }
    }
    // The constructor takes innerRadius before outerRadius, the reverse of their order in the key
    // table.
    return new StarShape(
        name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness,
        outerRoundedness, hidden);
  }
}
