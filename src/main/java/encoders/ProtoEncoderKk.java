/*
 * Chains two field tags, 1 and 2, when the class loads, and exposes one shared encoder that casts
 * its value to zzkk and its second argument to EncoderContext.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzkk;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import protofields.FieldChain;
import protofieldtail.FieldChainTail;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoderKk implements ValueEncoder {
  public static final ProtoEncoderKk INSTANCE = new ProtoEncoderKk();

  // Sets up the protobuf tags of the encoded fields.
  static {
    zzbi tag = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    // Tag 1 and the number 2 go through one call, whose result, with a new map, is handed to
    // FieldChainTail.register.
    tag = FieldChain.registerAndNext(tag, map, tag, map, 2);
    map = new HashMap<>();
    FieldChainTail.register(tag, map, tag, map);
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // A value that is not a zzkk fails here with ClassCastException; null passes the cast.
    final zzkk clearcutLogEvent = (zzkk) value;
    final EncoderContext context = (EncoderContext) obj;
    // Always fails with a NullPointerException.
    throw null;
  }
}
