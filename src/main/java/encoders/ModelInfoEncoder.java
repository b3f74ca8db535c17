/*
 * Writes a zzhm into an EncoderContext as three fields, modelType, isSuccessful and modelName,
 * each described by a FieldSpec built once when the class loads. The encoder keeps no state of its
 * own, so one shared INSTANCE can be reused for every call.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzhm;

import encoding.EncoderContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class ModelInfoEncoder implements ValueEncoder {
  public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    final zzhm modelInfo = (zzhm) value;
    final EncoderContext context = (EncoderContext) obj;
    // Fields are added in the order 1, 2, 3, with zza() feeding modelType and zzb() feeding
    // isSuccessful.
    context.add(MODEL_TYPE, modelInfo.zza());
    context.add(IS_SUCCESSFUL, modelInfo.zzb());
    // modelName always receives null here rather than a value taken from modelInfo.
    context.add(MODEL_NAME, null);
  }

  public static final FieldSpec MODEL_TYPE;

  public static final FieldSpec IS_SUCCESSFUL;

  public static final FieldSpec MODEL_NAME;

  // Each field carries its protobuf tag annotation in its properties.
  static {
    Annotation annotation = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    map.put(annotation.annotationType(), annotation);
    // The three specs are built in the order modelType, isSuccessful, modelName, matching the
    // arguments 1, 2 and 3 passed to e_2.a, and each gets its own map.
    MODEL_TYPE = new FieldSpec("modelType", androidx.activity.e_2.g(map), null);
    Annotation annotation1 = androidx.activity.e_2.a(2);
    HashMap map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    IS_SUCCESSFUL = new FieldSpec("isSuccessful", androidx.activity.e_2.g(map1), null);
    Annotation annotation2 = androidx.activity.e_2.a(3);
    HashMap map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    MODEL_NAME = new FieldSpec("modelName", androidx.activity.e_2.g(map2), null);
  }
}
