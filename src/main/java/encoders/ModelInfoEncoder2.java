/*
 * Encodes a zzhw value as three named fields through the ma.e_2 context. The static initializer
 * builds one ma.c_2 descriptor per field, each carrying a single-entry map from its tag
 * annotation's type to the annotation for tag 1, 2 or 3. encode then writes the fields in that tag
 * order: modelType from zza(), isDownloaded from zzb(), and modelName as null.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzhw;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * zzhw
 */
public final class ModelInfoEncoder2 implements ma.d_2 {

    public static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();
    public static final ma.c_2 modelTypeDescriptor;
    public static final ma.c_2 isDownloadedDescriptor;
    public static final ma.c_2 modelNameDescriptor;

    static {
        // Keying by annotationType() gives each map exactly one entry, and the same steps repeat
        // for tags 2 and 3.
        Annotation modelTypeAnnotation = androidx.activity.e_2.a(1);
        HashMap modelTypeProperties = new HashMap<>();
        modelTypeProperties.put(modelTypeAnnotation.annotationType(), modelTypeAnnotation);
        modelTypeDescriptor = new ma.c_2("modelType", androidx.activity.e_2.g(modelTypeProperties), null);
        Annotation isDownloadedAnnotation = androidx.activity.e_2.a(2);
        HashMap isDownloadedProperties = new HashMap<>();
        isDownloadedProperties.put(isDownloadedAnnotation.annotationType(), isDownloadedAnnotation);
        isDownloadedDescriptor = new ma.c_2("isDownloaded", androidx.activity.e_2.g(isDownloadedProperties), null);
        Annotation modelNameAnnotation = androidx.activity.e_2.a(3);
        HashMap modelNameProperties = new HashMap<>();
        modelNameProperties.put(modelNameAnnotation.annotationType(), modelNameAnnotation);
        modelNameDescriptor = new ma.c_2("modelName", androidx.activity.e_2.g(modelNameProperties), null);
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        zzhw modelInfo = (zzhw) value;
        ma.e_2 context = (ma.e_2) ctx;
        context.a(modelTypeDescriptor, modelInfo.zza());
        context.a(isDownloadedDescriptor, modelInfo.zzb());
        context.a(modelNameDescriptor, null);
    }
}
