/*
 * Builds a chain of three field tags, 1 to 3, during class initialization and offers one shared
 * encoder whose encode method casts its value to zzkl and its second argument to EncoderContext.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzkl;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import protofields.FieldChain;
import protofieldtail.FieldChainTail;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoderKl implements ValueEncoder {
  public static final ProtoEncoderKl INSTANCE = new ProtoEncoderKl();

  // Sets up the protobuf tags of the encoded fields.
  static {
    zzbi tag = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    // Each call takes the tag from the previous step and the next number, 2 and then 3; a new map
    // follows each call, and FieldChainTail.register ends the chain.
    tag = FieldChain.registerAndNext(tag, map, tag, map, 2);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 3);
    map = new HashMap<>();
    FieldChainTail.register(tag, map, tag, map);
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // A value of another type throws ClassCastException at this cast; null passes it.
    final zzkl clearcutLogEvent = (zzkl) value;
    final EncoderContext context = (EncoderContext) obj;
    // Always fails with a NullPointerException.
    throw null;
  }
}
