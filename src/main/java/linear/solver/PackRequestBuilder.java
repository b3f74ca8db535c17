/*
 * Holds four untyped slots whose roles depend on the constructor used. With four providers, get
 * assembles a c1_2 from what each provider yields. With an AdsComponent and an AdsModule, zza and
 * zzb fill the name and timestamp, and zzc builds an AdsRequestComponent. The no-argument form
 * fills three slots with ObjectPool instances and puts a SolverVariable array in packName, which
 * RowVariableList reads as its id-to-variable table.
 */
package linear.solver;

import ads.AdsComponent;
import ads.AdsModule;
import ads.AdsRequestComponent;

import com.google.android.gms.internal.ads.zzeah;
import com.google.android.gms.internal.ads.zzeai;
import com.google.android.gms.internal.ads.zzhex;
import com.google.android.play.core.assetpacks.a1_2;
import com.google.android.play.core.assetpacks.c1_2;
import com.google.android.play.core.assetpacks.d0_2;
import com.google.android.play.core.assetpacks.v_2;

import java.util.Objects;

import packs.PackDependency;

import pool.ObjectPool;

import provider.Provider;

public final class PackRequestBuilder implements zzeah, Provider {
    public Object timestamp;
    public Object state;
    public Object config;
    public Object packName;

    public PackRequestBuilder() {
        // Each pool is created with 256 and 0. packName gets a 32-slot array indexed by
        // SolverVariable id, so ids looked up through it must be below its length.
        this.config = new ObjectPool(256, 0);
        this.state = new ObjectPool(256, 0);
        this.timestamp = new ObjectPool(256, 0);
        packName = new SolverVariable[32];
    }

    @Override
    public zzeah zza(String packName) {
        // A null name throws NullPointerException here, before packName is overwritten.
        Objects.requireNonNull(packName);
        this.packName = packName;
        return this;
    }

    @Override
    public zzeai zzc() {
        // timestamp holds a Long only after zzb has boxed a long into it.
        zzhex.zzc((Long) this.timestamp, Long.class);
        zzhex.zzc((String) this.packName, String.class);
        return new AdsRequestComponent((AdsComponent) this.config, (AdsModule) this.state, (Long) this.timestamp, (String) this.packName);
    }

    @Override
    public Object get() {
        Object configValue = ((Provider) this.config).get();
        Object stateValue = ((Provider) this.state).get();
        Object timestampValue = ((Provider) this.timestamp).get();
        PackDependency dependency = (PackDependency) ((Provider) this.packName).get();
        return new c1_2((a1_2) configValue, (v_2) stateValue, (d0_2) timestampValue, dependency);
    }

    public PackRequestBuilder(Provider configProvider, Provider stateProvider, Provider timestampProvider, Provider packNameProvider) {
        this.config = configProvider;
        this.state = stateProvider;
        this.timestamp = timestampProvider;
        this.packName = packNameProvider;
    }

    public PackRequestBuilder(AdsComponent component, AdsModule module) {
        this.config = component;
        this.state = module;
    }

    @Override
    public zzeah zzb(long value) {
        // The long is autoboxed into the Object field that zzc later casts back to Long.
        this.timestamp = value;
        return this;
    }
}
