/*
 * Builds static FieldInfo descriptors through FieldFactory, and registerAll adds all twelve to a
 * given Registry. Each descriptor pairs a model type instance with a field number and a FieldType;
 * ten come from newField and two from newExtension. Most attach a ListOptions message at number
 * 150 to different types. FieldContainer alone gets numbers 150, 151, 152 and 153, and MessageType
 * gets an INT32 at 151. Static initialization completes before registerAll can run.
 */
package app.proto;

import model.FieldContainer;
import model.FieldSpec;
import model.Link;
import model.ListOptions;
import model.MessageType;
import model.MethodOptions;
import model.PressureOptions;
import model.Scope;
import model.Tag;
import model.WeightOptions;
import model.Zone;

import fields.FieldFactory;
import fields.FieldInfo;
import fields.FieldType;
import fields.Registry;

/**
 * Extensions types.
 */
public abstract class ProtoExtensions {
    /**
     * Here newExtension gets 0 and null where fieldSpecExtension passes FieldSpec.INSTANCE twice,
     * and its value class is Integer.
     */
    public static final FieldInfo intExtension = FieldFactory.newExtension(
            MessageType.INSTANCE,
            0,
            null,
            151,
            FieldType.INT32,
            Integer.class
    );
    public static final FieldInfo messageExtension150 = FieldFactory.newField(
            MethodOptions.INSTANCE,
            ListOptions.INSTANCE,
            150,
            FieldType.MESSAGE,
            ListOptions.class
    );
    /**
     * Same number, 150, and same value type as messageExtension150; only the first argument
     * differs.
     */
    public static final FieldInfo messageExtensionLarge = FieldFactory.newField(
            Link.INSTANCE,
            ListOptions.INSTANCE,
            150,
            FieldType.MESSAGE,
            ListOptions.class
    );
    public static final FieldInfo pressureExtension = FieldFactory.newField(
            PressureOptions.INSTANCE,
            ListOptions.INSTANCE,
            150,
            FieldType.MESSAGE,
            ListOptions.class
    );
    /**
     * The three FieldContainer entries from newField differ only in field number: 150, 152 and
     * 153.
     */
    public static final FieldInfo containerExtension150 = FieldFactory.newField(
            FieldContainer.INSTANCE,
            ListOptions.INSTANCE,
            150,
            FieldType.MESSAGE,
            ListOptions.class
    );
    public static final FieldInfo containerExtension152 = FieldFactory.newField(
            FieldContainer.INSTANCE,
            ListOptions.INSTANCE,
            152,
            FieldType.MESSAGE,
            ListOptions.class
    );
    public static final FieldInfo containerExtension153 = FieldFactory.newField(
            FieldContainer.INSTANCE,
            ListOptions.INSTANCE,
            153,
            FieldType.MESSAGE,
            ListOptions.class
    );
    /**
     * Number 151 on FieldContainer, next to the three newField entries, with FieldSpec as its
     * value type.
     */
    public static final FieldInfo fieldSpecExtension = FieldFactory.newExtension(
            FieldContainer.INSTANCE,
            FieldSpec.INSTANCE,
            FieldSpec.INSTANCE,
            151,
            FieldType.MESSAGE,
            FieldSpec.class
    );
    /**
     * Tag, Zone, Scope and WeightOptions follow the same ListOptions-at-150 pattern.
     */
    public static final FieldInfo tagExtension = FieldFactory.newField(
            Tag.INSTANCE,
            ListOptions.INSTANCE,
            150,
            FieldType.MESSAGE,
            ListOptions.class
    );
    public static final FieldInfo zoneExtension = FieldFactory.newField(
            Zone.INSTANCE,
            ListOptions.INSTANCE,
            150,
            FieldType.MESSAGE,
            ListOptions.class
    );
    public static final FieldInfo scopeExtension = FieldFactory.newField(
            Scope.INSTANCE,
            ListOptions.INSTANCE,
            150,
            FieldType.MESSAGE,
            ListOptions.class
    );
    public static final FieldInfo weightExtension = FieldFactory.newField(
            WeightOptions.INSTANCE,
            ListOptions.INSTANCE,
            150,
            FieldType.MESSAGE,
            ListOptions.class
    );

    /**
     * Each call passes one of the twelve static descriptors in declaration order; calling
     * registerAll twice repeats every registration.
     */
    public static void registerAll(Registry register) {
        register.register(intExtension);
        register.register(messageExtension150);
        register.register(messageExtensionLarge);
        register.register(pressureExtension);
        register.register(containerExtension150);
        register.register(containerExtension152);
        register.register(containerExtension153);
        register.register(fieldSpecExtension);
        register.register(tagExtension);
        register.register(zoneExtension);
        register.register(scopeExtension);
        register.register(weightExtension);
    }
}
