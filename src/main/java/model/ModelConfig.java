/*
 * Describes a model by a model name, a base model and a model type, and compares and hashes
 * instances by all three. The constructor fixes them to null and the TRANSLATE constants of a_2
 * and i, so subclasses differ only through getBaseModel and getModelName, which equality never
 * consults.
 */
package model;

import a8.f_2;

import android.text.TextUtils;

import app.core.i;

import e9.a_2;

import java.util.Arrays;
import java.util.EnumMap;

import app.util3.l;

import t5.H_2;

public abstract class ModelConfig {
    public final a_2 baseModel;
    public final i modelType;
    public final String modelName;

    static {
        new EnumMap<>(a_2.class);
        new EnumMap<>(a_2.class);
    }

    public ModelConfig() {
        String modelName = null;
        a_2 baseModel = a_2.TRANSLATE;
        i modelType = i.TRANSLATE;
        H_2.a("One of cloud model name and base model cannot be empty", TextUtils.isEmpty(modelName));
        this.modelName = modelName;
        this.baseModel = baseModel;
        this.modelType = modelType;
    }

    public abstract String getBaseModel();

    public abstract String getModelName();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelConfig)) {
            return false;
        }
        ModelConfig modelConfig = (ModelConfig) obj;
        // Each pair of fields is compared in turn by H_2.n; the abstract getters play no part.
        return H_2.n(this.modelName, modelConfig.modelName) && H_2.n(this.baseModel, modelConfig.baseModel) && H_2.n(this.modelType, modelConfig.modelType);
    }

    @Override
    public int hashCode() {
        a_2 baseModel = this.baseModel;
        i modelType = this.modelType;
        // Arrays.hashCode accepts the null modelName, and since every instance is built with the
        // same values, every instance hashes alike.
        return Arrays.hashCode(new Object[]{this.modelName, baseModel, modelType});
    }

    @Override
    public final String toString() {
        // Builds a chain of three f_2 nodes, each with its label in K and its value in L and
        // linked through M, then returns the helper's text.
        l helper = new l(9);
        f_2 nameNode = new f_2(10, false);
        ((f_2) helper.M).M = nameNode;
        nameNode.L = this.modelName;
        nameNode.K = "modelName";
        f_2 baseModelNode = new f_2(10, false);
        nameNode.M = baseModelNode;
        baseModelNode.L = this.baseModel;
        baseModelNode.K = "baseModel";
        f_2 modelTypeNode = new f_2(10, false);
        baseModelNode.M = modelTypeNode;
        helper.M = modelTypeNode;
        modelTypeNode.L = this.modelType;
        modelTypeNode.K = "modelType";
        return helper.toString();
    }
}
