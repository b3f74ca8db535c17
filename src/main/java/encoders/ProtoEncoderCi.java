/*
 * Registers a single field tag when the class loads and offers one shared encoder that casts its
 * value to zzci and its second argument to EncoderContext.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzci;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import protofieldtail.FieldChainTail;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoderCi implements ValueEncoder {
  public static final ProtoEncoderCi INSTANCE = new ProtoEncoderCi();

  // Sets up the protobuf tag of the encoded field.
  static {
    zzbi tag = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    // With only tag 1, the chain goes straight to FieldChainTail.register and no registerAndNext
    // step runs.
    FieldChainTail.register(tag, map, tag, map);
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // Any value other than a zzci or null throws ClassCastException at this cast.
    final zzci clearcutLogEvent = (zzci) value;
    final EncoderContext context = (EncoderContext) obj;
    // Always fails with a NullPointerException.
    throw null;
  }
}
