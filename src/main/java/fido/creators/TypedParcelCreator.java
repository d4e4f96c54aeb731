/*
 * Rebuilds Android Parcel data into FIDO2-related value objects. One creator class serves 30
 * target types: 29 numbered types and a fallback, chosen by the integer passed to the constructor.
 * createFromParcel switches on that integer. Some types are stored as a single string and rebuilt
 * through a fromString lookup. The rest are stored as a bounded block of tagged fields, walked one
 * field at a time with MoneyCounterStorage helpers until the block's end position. newArray
 * switches on the same integer, and any value outside 0 to 28 falls through to ChallengeBundle in
 * both methods.
 */
package fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.zzax;

import java.util.ArrayList;

import storage.MoneyCounterStorage;

/**
 * Uses the raw Parcelable.Creator type, so both methods return Object and Object[] and the
 * concrete class depends only on the type field.
 */
public final class TypedParcelCreator
        implements Parcelable.Creator {

    // Selects which parcelable type this creator reads and allocates.
    public final int type;

    /**
     * Most cases follow one pattern. readHeader yields an end position, and each loop pass reads
     * an int header whose low 16 bits pick the field id, while the whole header is passed to the
     * helper that reads the field. An id that never appears leaves its local at the initial null,
     * zero or false. A repeated id overwrites the earlier value, and an id with no case goes to
     * skipField. After the loop, validateEnd receives the same end value, and only then is the
     * object constructed.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Holds a boolean as 0 or 1 for cases 1, 3, 4, 18, 25 and 27. It starts at 0, so an object
        // whose flag field is absent is built with false. Each call runs a single case, so sharing
        // it between cases carries nothing over.
        int flag = 0;
        // Shared slot reused by cases 5, 23 and 26 for a String, a ByteArrayFlag and a byte array.
        // It starts null, so a missing field reaches the constructor as a null argument.
        Object value = null;
        // Assigned null at the start of each case that uses it (26, 27 and 28). Java's
        // definite-assignment rule needs this because the local is otherwise set only inside a
        // switch branch.
        byte[] bytes;
        switch(type) {
            case 0: {
                // Type 0 is stored as a bare string, with no field block, and is turned back into
                // an Attachment by its name.
                String attachmentName = parcel.readString();
                try {
                    // The interface method declares no checked exceptions, so a failed lookup is
                    // rethrown wrapped in RuntimeException and propagates out of createFromParcel.
                    return Attachment.fromString(attachmentName);
                } catch (com.google.android.gms.fido.fido2.api.common.Attachment
                        .UnsupportedAttachmentException e) {
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                // Type 1 is a block with one boolean field at id 1, rebuilt as BoolValue.
                int end = MoneyCounterStorage.readHeader(parcel);
                // The loop runs only while the position is before end, so an empty block builds
                // the object from the defaults alone.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header. For example, a header of
                    // 0x00040001 is matched as field 1, while the reader below still receives the
                    // full header.
                    switch ((char) header) {
                        case 1:
                            flag = MoneyCounterStorage.readBoolean(header, parcel) ?
                                    1 : 0;
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                // Called once, after every field has been consumed, with the end value that
                // readHeader returned.
                MoneyCounterStorage.validateEnd(end, parcel);
                // Comparing with 0 turns the stored 0 or 1 back into the boolean constructor
                // argument.
                return new BoolValue(flag != 0);
            }
            case 2: {
                // Type 2 mirrors type 1 with a long field at id 1. longValue stays 0 when that
                // field never appears.
                long longValue = 0;
                int end = MoneyCounterStorage.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            longValue = MoneyCounterStorage.readLong(header, parcel);
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new LongValue(longValue);
            }
            case 3: {
                // Types 3, 4, 18 and 25 repeat the single-boolean layout of type 1 and differ only
                // in the class built from the flag.
                int end = MoneyCounterStorage.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = MoneyCounterStorage.readBoolean(header, parcel) ?
                                    1 : 0;
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new BoolFlag(flag != 0);
            }
            case 4: {
                // Same layout as type 3, built as BoolSetting, which type 24 reads as its id 10
                // field.
                int end = MoneyCounterStorage.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = MoneyCounterStorage.readBoolean(header, parcel) ?
                                    1 : 0;
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new BoolSetting(flag != 0);
            }
            case 5: {
                // Type 5 reads one string at id 1 into the shared value slot.
                int end = MoneyCounterStorage.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value = MoneyCounterStorage.readString(header, parcel);
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                // The slot is cast back to String, so a missing field yields StringValue(null).
                return new StringValue((String) value);
            }
            case 6: {
                int end = MoneyCounterStorage.readHeader(parcel);
                // Stays null unless field 1 appears with a non-zero payload size.
                byte arrays[][] = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // readSize gives the byte length of field 1's payload, and start marks
                            // where that payload begins. Both are needed to jump past the payload
                            // afterwards.
                            int size = MoneyCounterStorage.readSize(header, parcel);
                            int start = parcel.dataPosition();
                            // A zero-sized field stands for a null array.
                            if (size != 0) {
                                // The payload starts with an element count, followed by that many
                                // byte arrays, each read with createByteArray. A negative count
                                // makes the allocation throw NegativeArraySizeException.
                                int count = parcel.readInt();
                                byte read[][] = new byte[count][];
                                for (int index = 0; index < count; index++)
                                    read[index] = parcel.createByteArray();

                                // Moving to start plus size, instead of staying where the reads
                                // stopped, lands on the next field header. For example, with size
                                // 40 at start 100 the next header is read at 140, even if the
                                // arrays took fewer bytes.
                                parcel.setDataPosition(start + size);
                                arrays = read;
                            } else {
                                arrays = null;
                            }
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                // ByteArrays receives either the array of arrays or null. The empty-payload case
                // and the absent-field case both give null.
                return new ByteArrays(arrays);
            }
            case 7: {
                // Type 7 is the largest block: eleven fields with ids 2 to 12, each held in its
                // own local and passed to the constructor in id order. No id 1 is read, so a field
                // 1 goes to skipField.
                int end = MoneyCounterStorage.readHeader(parcel);
                UserIdentity useridentity = null;
                RelyingParty relyingparty = null;
                byte data[] = null;
                ArrayList pairs = null;
                Double number = null;
                ArrayList transports = null;
                AuthenticatorSelection authenticatorselection = null;
                Integer count = null;
                PublicKeyCredentialParams publickeycredentialparams = null;
                String text = null;
                ExtensionsOutput extensionsoutput = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Default is listed first and id 8 last. Java matches cases by value, not by
                    // position, so this order changes nothing.
                    switch((char)header) {
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                        case 2:
                            // Nested objects are read through the CREATOR of their own class, so
                            // this read may descend into other creators before the loop continues.
                            useridentity = (UserIdentity)MoneyCounterStorage.readParcelable(parcel, header, UserIdentity.CREATOR);
                            break;
                        case 3:
                            relyingparty = (RelyingParty)MoneyCounterStorage.readParcelable(parcel, header, RelyingParty.CREATOR);
                            break;
                        case 4:
                            data = MoneyCounterStorage.readByteArray(header, parcel);
                            break;
                        case 5:
                            // Lists are read with the element type's CREATOR. Id 5 holds
                            // IntStringPair entries and id 7 holds TransportInfo entries.
                            pairs = MoneyCounterStorage.readTypedList(parcel, header, IntStringPair.CREATOR);
                            break;
                        case 6:
                            // The numeric fields are boxed (Double here, Integer at id 9), so an
                            // absent field reaches the constructor as null rather than 0.
                            number = MoneyCounterStorage.readDouble(header, parcel);
                            break;
                        case 7:
                            transports = MoneyCounterStorage.readTypedList(parcel, header, TransportInfo.CREATOR);
                            break;
                        case 9:
                            count = MoneyCounterStorage.readIntegerObject(header, parcel);
                            break;
                        case 10:
                            publickeycredentialparams = (PublicKeyCredentialParams)MoneyCounterStorage.readParcelable(parcel, header, PublicKeyCredentialParams.CREATOR);
                            break;
                        case 11:
                            text = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 12:
                            extensionsoutput = (ExtensionsOutput)MoneyCounterStorage.readParcelable(parcel, header, ExtensionsOutput.CREATOR);
                            break;
                        case 8: // '\b'
                            authenticatorselection = (AuthenticatorSelection)MoneyCounterStorage.readParcelable(parcel, header, AuthenticatorSelection.CREATOR);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                // Arguments follow field ids 2 to 12 in order, so a new field must be placed at
                // the matching position in the constructor call.
                return new AuthenticatorResponse(useridentity, relyingparty, data, pairs, number, transports, authenticatorselection, count, publickeycredentialparams, text, extensionsoutput);
            }
            case 8: {
                // Type 8 reads ids 1 to 8: three strings, a byte array and four nested objects,
                // all passed to ClientData in id order.
                int end = MoneyCounterStorage.readHeader(parcel);
                String firstText = null;
                String secondText = null;
                byte data[] = null;
                ChallengeBundle challengebundle = null;
                AttestationObject attestationobject = null;
                ClientCapabilities clientcapabilities = null;
                AuthenticationExtensions authenticationextensions = null;
                String thirdText = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                        case 1:
                            firstText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 2:
                            secondText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 3:
                            data = MoneyCounterStorage.readByteArray(header, parcel);
                            break;
                        case 4:
                            // Field 4 is read through ChallengeBundle's CREATOR. ChallengeBundle
                            // is also the class this method builds for any type outside 0 to 28.
                            challengebundle = (ChallengeBundle)MoneyCounterStorage.readParcelable(parcel, header, ChallengeBundle.CREATOR);
                            break;
                        case 5:
                            attestationobject = (AttestationObject)MoneyCounterStorage.readParcelable(parcel, header, AttestationObject.CREATOR);
                            break;
                        case 6:
                            clientcapabilities = (ClientCapabilities)MoneyCounterStorage.readParcelable(parcel, header, ClientCapabilities.CREATOR);
                            break;
                        case 7:
                            authenticationextensions = (AuthenticationExtensions)MoneyCounterStorage.readParcelable(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                        case 8:
                            thirdText = MoneyCounterStorage.readString(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new ClientData(firstText, secondText, data, challengebundle, attestationobject, clientcapabilities, authenticationextensions, thirdText);
            }
            case 9: {
                // Type 9 reads ids 2 to 4. Id 4 is a list whose elements come from the library's
                // Transport.CREATOR.
                int end = MoneyCounterStorage.readHeader(parcel);
                String text = null;
                byte data[] = null;
                ArrayList transportList = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2:
                            text = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 3:
                            data = MoneyCounterStorage.readByteArray(header, parcel);
                            break;
                        case 4:
                            transportList = MoneyCounterStorage.readTypedList(parcel, header, Transport.CREATOR);
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                // TransportInfo built here is the element type of the lists at id 7 of type 7 and
                // id 5 of type 11.
                return new TransportInfo(text, data, transportList);
            }
            case 10: {
                // Type 10 reads a string at id 2 and a boxed Integer at id 3.
                int end = MoneyCounterStorage.readHeader(parcel);
                String text = null;
                Integer number = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2:
                            text = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 3:
                            number = MoneyCounterStorage.readIntegerObject(header, parcel);
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                // The string comes first in the constructor call, and either argument is null when
                // its field is absent.
                return new IntStringPair(text, number);
            }
            case 11: {
                // Type 11 reads ids 2 to 10 and passes them to Extensions in id order. Id 10 is a
                // boxed Long, so its absence gives null.
                int end = MoneyCounterStorage.readHeader(parcel);
                byte data[] = null;
                Double number = null;
                String firstText = null;
                ArrayList transports = null;
                Integer count = null;
                PublicKeyCredentialParams publickeycredentialparams = null;
                String secondText = null;
                ExtensionsOutput extensionsoutput = null;
                Long longNumber = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                        case 2:
                            data = MoneyCounterStorage.readByteArray(header, parcel);
                            break;
                        case 3:
                            number = MoneyCounterStorage.readDouble(header, parcel);
                            break;
                        case 4:
                            firstText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 5:
                            // Id 5 is a TransportInfo list, the same element type as id 7 of type
                            // 7.
                            transports = MoneyCounterStorage.readTypedList(parcel, header, TransportInfo.CREATOR);
                            break;
                        case 6:
                            count = MoneyCounterStorage.readIntegerObject(header, parcel);
                            break;
                        case 7:
                            publickeycredentialparams = (PublicKeyCredentialParams)MoneyCounterStorage.readParcelable(parcel, header, PublicKeyCredentialParams.CREATOR);
                            break;
                        case 8:
                            secondText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 9:
                            extensionsoutput = (ExtensionsOutput)MoneyCounterStorage.readParcelable(parcel, header, ExtensionsOutput.CREATOR);
                            break;
                        case 10:
                            longNumber = MoneyCounterStorage.readLongObject(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new Extensions(data, number, firstText, transports, count, publickeycredentialparams, secondText, extensionsoutput, longNumber);
            }
            case 12: {
                // Type 12 reads three strings at ids 2, 3 and 4 and passes them to UserIdentity in
                // that order. Type 7 reads this class as its id 2 field.
                int end = MoneyCounterStorage.readHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2:
                            firstText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 3:
                            secondText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 4:
                            thirdText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new UserIdentity(firstText, secondText, thirdText);
            }
            case 13: {
                // Type 13 is another bare-string type, rebuilt through CredentialType.fromString
                // with the same wrapping of a failed lookup.
                String typeName = parcel.readString();
                try {
                    return CredentialType.fromString(typeName);
                } catch (com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType.UnsupportedPublicKeyCredTypeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 14: {
                // Type 14 reads a byte array at id 2 and strings at ids 3 to 5.
                int end = MoneyCounterStorage.readHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                byte data[] = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2:
                            data = MoneyCounterStorage.readByteArray(header, parcel);
                            break;
                        case 3:
                            firstText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 4:
                            secondText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 5:
                            thirdText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                // The constructor takes the three strings first and the id 2 byte array last, so
                // its argument order does not follow the field ids.
                return new RelyingParty(firstText, secondText, thirdText, data);
            }
            case 15: {
                // Type 15 rebuilds ResidentKeyRequirement from its stored name.
                String requirementName = parcel.readString();
                // Only this bare-string case replaces a null string with the empty string before
                // the lookup. The other fromString calls receive whatever readString returned.
                if(requirementName == null)
                    requirementName = "";
                try {
                    return ResidentKeyRequirement.fromString(requirementName);
                } catch (com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement.UnsupportedResidentKeyRequirementException e) {
                    throw new RuntimeException(e);
                }
            }
            case 16: {
                // Type 16 rebuilds TokenBindingStatus from its stored name, wrapping a failed
                // lookup like the other bare-string types.
                String statusName = parcel.readString();
                try {
                    return TokenBindingStatus.fromString(statusName);
                } catch (com.google.android.gms.fido.fido2.api.common.TokenBinding.UnsupportedTokenBindingStatusException e) {
                    throw new RuntimeException(e);
                }
            }
            case 17: {
                // Type 17 reads two strings at ids 2 and 3. Types 7 and 11 both read
                // PublicKeyCredentialParams as a nested field.
                int end = MoneyCounterStorage.readHeader(parcel);
                String firstText = null;
                String secondText = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2:
                            firstText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        case 3:
                            secondText = MoneyCounterStorage.readString(header, parcel);
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new PublicKeyCredentialParams(firstText, secondText);
            }
            case 18: {
                // Same single-boolean layout as type 1, built as BoolExtension, which type 24
                // reads as its id 4 field.
                int end = MoneyCounterStorage.readHeader(parcel);
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 1:
                            flag = MoneyCounterStorage.readBoolean(header, parcel) ?
                                    1 : 0;
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new BoolExtension(flag != 0);
            }
            case 19: {
                // Type 19 rebuilds AuthenticatorTransport by name. A zzax thrown by the lookup is
                // wrapped in RuntimeException.
                String transportName = parcel.readString();
                try {
                    return AuthenticatorTransport.fromString(transportName);
                } catch (zzax e) {
                    throw new RuntimeException(e);
                }
            }
            case 20: {
                // Type 20 reads a single list at id 1 whose elements come from
                // AuthenticatorFlags.CREATOR. A missing field gives DescriptorList(null), not an
                // empty list.
                int end = MoneyCounterStorage.readHeader(parcel);
                ArrayList flagsList = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 1:
                            flagsList = MoneyCounterStorage.readTypedList(parcel, header, AuthenticatorFlags.CREATOR);
                            break;
                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                            break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                return new DescriptorList(flagsList);
            }
            case 21: {
                // Type 21 rebuilds AttestationPref from its stored name.
                String preferenceName = parcel.readString();
                try {
                    return AttestationPref.fromString(preferenceName);
                } catch (com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException e) {
                    throw new RuntimeException(e);
                }
            }
            case 22: {
                // Type 22 reads three int-sized fields. Each stays 0 when absent.
                int end = MoneyCounterStorage.readHeader(parcel);
                int number = 0;
                int secondShort = 0;
                int firstShort = 0;
                while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        number = MoneyCounterStorage.readInt(header, parcel);
                        break;
                    case 2:
                        // Fields 2 and 3 are read with a raw readInt. Because of that,
                        // assertFieldSize is given the header and 4 before the read, so the size
                        // check runs first.
                        MoneyCounterStorage.assertFieldSize(parcel, header, 4);
                        firstShort = parcel.readInt();
                        break;

                    case 3:
                        MoneyCounterStorage.assertFieldSize(parcel, header, 4);
                        secondShort = parcel.readInt();
                        break;

                    default:
                        MoneyCounterStorage.skipField(header, parcel);
                        break;
                }
            }

                MoneyCounterStorage.validateEnd(end, parcel);
                // Both ints are narrowed to short, which keeps their low 16 bits. For example, a
                // stored 70000 arrives as 4464 and 40000 as -25536. Field 2 is passed before field
                // 3.
                return new AuthenticatorFlags(number, (short) firstShort, (short) secondShort);
            }
            case 23: {
                // Type 23 reads four optional nested objects at ids 1 to 4. The fourth is held in
                // the shared value slot.
                int end = MoneyCounterStorage.readHeader(parcel);
                Object descriptorList = null;
                Object attestationData = null;
                Object boolEntry = null;
                while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        descriptorList = MoneyCounterStorage.readParcelable(parcel, header, DescriptorList.CREATOR);
                    break;

                    case 2:
                        attestationData = MoneyCounterStorage.readParcelable(parcel, header, AttestationData.CREATOR);
                    break;

                    case 3:
                        boolEntry = MoneyCounterStorage.readParcelable(parcel, header, BoolEntry.CREATOR);
                    break;

                    case 4:
                        value = MoneyCounterStorage.readParcelable(parcel, header, ByteArrayFlag.CREATOR);
                    break;

                    default:
                        MoneyCounterStorage.skipField(header, parcel);
                    break;
                }
            }

                MoneyCounterStorage.validateEnd(end, parcel);
                // Casting null succeeds in Java, so any absent field simply becomes a null
                // argument.
                return new AuthenticationExtensions((DescriptorList) descriptorList, (AttestationData) attestationData, (BoolEntry)
                        boolEntry, (ByteArrayFlag) value);
            }
            case 24: {
                // Type 24 reads ten optional nested objects at ids 2 to 11 and passes them to
                // ExtensionsOutput in id order. Several are classes built in cases 1 to 6 and 18.
                int end = MoneyCounterStorage.readHeader(parcel);
                Object clientExtensions = null;
                Object credentialCreation = null;
                Object boolExtension = null;
                Object boolValue = null;
                Object longValue = null;
                Object boolFlag = null;
                Object payloadHolder = null;
                Object stringValue = null;
                Object boolSetting = null;
                Object byteArrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // ExtensionsOutput, built by this case, is itself a nested field at id
                            // 12 of type 7 and id 9 of type 11.
                            clientExtensions = MoneyCounterStorage.readParcelable(parcel, header, ClientExtensions.CREATOR);
                        break;

                        case 3:
                            credentialCreation = MoneyCounterStorage.readParcelable(parcel, header, CredentialCreation.CREATOR);
                        break;

                        case 4:
                            boolExtension = MoneyCounterStorage.readParcelable(parcel, header, BoolExtension.CREATOR);
                        break;

                        case 5:
                            boolValue = MoneyCounterStorage.readParcelable(parcel, header, BoolValue.CREATOR);
                        break;

                        case 6:
                            longValue = MoneyCounterStorage.readParcelable(parcel, header, LongValue.CREATOR);
                        break;

                        case 7:
                            boolFlag = MoneyCounterStorage.readParcelable(parcel, header, BoolFlag.CREATOR);
                        break;

                        case 8:
                            payloadHolder = MoneyCounterStorage.readParcelable(parcel, header, PayloadHolder.CREATOR);
                        break;

                        case 9:
                            stringValue = MoneyCounterStorage.readParcelable(parcel, header, StringValue.CREATOR);
                        break;

                        case 10:
                            boolSetting = MoneyCounterStorage.readParcelable(parcel, header, BoolSetting.CREATOR);
                        break;

                        case 11:
                            byteArrays = MoneyCounterStorage.readParcelable(parcel, header, ByteArrays.CREATOR);
                        break;

                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                        break;
                    }
                }

                MoneyCounterStorage.validateEnd(end, parcel);
                return new ExtensionsOutput((ClientExtensions) clientExtensions, (CredentialCreation) credentialCreation, (BoolExtension)
                        boolExtension, (BoolValue) boolValue, (LongValue) longValue, (BoolFlag) boolFlag, (PayloadHolder)
                        payloadHolder, (StringValue) stringValue, (BoolSetting) boolSetting, (ByteArrays) byteArrays);
            }
            case 25: {
                // Type 25 is the single-boolean layout again, built as BoolEntry, the id 3 field
                // of type 23.
                int end = MoneyCounterStorage.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = MoneyCounterStorage.readBoolean(header, parcel) ? 1 : 0;
                        break;

                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                        break;
                    }
                }

                MoneyCounterStorage.validateEnd(end, parcel);
                return new BoolEntry(flag != 0);
            }
            case 26: {
                // Type 26 reads byte arrays at ids 1 and 2. The second goes through the shared
                // value slot.
                int end = MoneyCounterStorage.readHeader(parcel);
                bytes = null;
                // Testing end at the top of the loop and breaking behaves the same as the while
                // condition used by the earlier cases.
                while (true) {
                    if (parcel.dataPosition() >= end) {
                        break;
                    }
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            bytes = MoneyCounterStorage.readByteArray(header, parcel);
                        break;

                        case 2:
                            value = MoneyCounterStorage.readByteArray(header, parcel);
                        break;

                            default:
                                MoneyCounterStorage.skipField(header, parcel);
                        break;
                    }
                }
                MoneyCounterStorage.validateEnd(end, parcel);
                // The shared slot is cast back to byte[], and either array may be null when its
                // field is absent.
                return new AttestationData(bytes, (byte[]) value);
            }
            case 27: {
                // Type 27 stores its boolean at id 1 and its byte array at id 2.
                int end = MoneyCounterStorage.readHeader(parcel);
                bytes = null;
                while (true) {
                    if (parcel.dataPosition() >= end) {
                        break;
                    }
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = MoneyCounterStorage.readBoolean(header, parcel) ? 1 : 0;
                        break;

                        case 2:
                            bytes = MoneyCounterStorage.readByteArray(header, parcel);
                        break;

                        default:
                            MoneyCounterStorage.skipField(header, parcel);
                        break;
                    }
                }

                MoneyCounterStorage.validateEnd(end, parcel);
                // ByteArrayFlag takes the bytes first and the flag second, the reverse of the
                // field id order.
                return new ByteArrayFlag(bytes, flag != 0);
            }
            case 28: {
                // Type 28 reads five byte arrays at ids 2 to 6, with id 6 held in the shared bytes
                // local.
                int end = MoneyCounterStorage.readHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                byte[] fourthBytes = null;
                bytes = null;
                while (true) {
                    if (parcel.dataPosition() >= end) {
                        break;
                    }
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstBytes = MoneyCounterStorage.readByteArray(header, parcel);
                        break;

                        case 3:
                            secondBytes = MoneyCounterStorage.readByteArray(header, parcel);
                        break;

                        case 4:
                            thirdBytes = MoneyCounterStorage.readByteArray(header, parcel);
                        break;

                        case 5:
                            fourthBytes = MoneyCounterStorage.readByteArray(header, parcel);
                        break;

                        case 6:
                            bytes = MoneyCounterStorage.readByteArray(header, parcel);
                        break;

                            default:
                                MoneyCounterStorage.skipField(header, parcel);
                        break;
                    }
                }

                MoneyCounterStorage.validateEnd(end, parcel);
                // The arrays are passed in id order, 2 through 6, so any absent field becomes null
                // in its position.
                return new AttestationObject(firstBytes, secondBytes, thirdBytes, fourthBytes, bytes);
            }
        }
        // Reached only when type matched no case, since every case returns or throws. Any other
        // value, negative ones included, reads a ChallengeBundle with byte arrays at ids 2 to 4
        // and a string array at id 5.
        int end = MoneyCounterStorage.readHeader(parcel);
        byte firstBytes[] = null;
        byte secondBytes[] = null;
        byte thirdBytes[] = null;
        String strings[] = null;
        while (true) {
            if (parcel.dataPosition() >= end) {
                break;
            }
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    firstBytes = MoneyCounterStorage.readByteArray(header, parcel);
                break;

                case 3:
                    secondBytes = MoneyCounterStorage.readByteArray(header, parcel);
                break;

                case 4:
                    thirdBytes = MoneyCounterStorage.readByteArray(header, parcel);
                break;

                case 5:
                    // Field 5 is the only string array read in this method, and it stays null when
                    // absent.
                    strings = MoneyCounterStorage.readStringArray(header, parcel);
                break;

                    default:
                        MoneyCounterStorage.skipField(header, parcel);
                break;
            }
        }

        MoneyCounterStorage.validateEnd(end, parcel);
        // Type 8 reads this class as its id 4 field, so the fallback layout is also a nested
        // object there.
        return new ChallengeBundle(firstBytes, secondBytes, thirdBytes, strings);
    }

    /**
     * Allocates an array of the class that createFromParcel builds for the same type value, with
     * the same ChallengeBundle fallback, so the two switches must stay in step. A negative length
     * throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch(this.type) {
            case 0:
                return new Attachment[i];
            case 1:
                return new BoolValue[i];
            case 2:
                return new LongValue[i];
            case 3:
                return new BoolFlag[i];
            case 4:
                return new BoolSetting[i];
            case 5:
                return new StringValue[i];
            case 6:
                return new ByteArrays[i];
            case 7:
                return new AuthenticatorResponse[i];
            case 8:
                return new ClientData[i];
            case 9:
                return new TransportInfo[i];
            case 10:
                return new IntStringPair[i];
            case 11:
                return new Extensions[i];
            case 12:
                return new UserIdentity[i];
            case 13:
                return new CredentialType[i];
            case 14:
                return new RelyingParty[i];
            case 15:
                return new ResidentKeyRequirement[i];
            case 16:
                return new TokenBindingStatus[i];
            case 17:
                return new PublicKeyCredentialParams[i];
            case 18:
                return new BoolExtension[i];
            case 19:
                return new AuthenticatorTransport[i];
            case 20:
                return new DescriptorList[i];
            case 21:
                return new AttestationPref[i];
            case 22:
                return new AuthenticatorFlags[i];
            case 23:
                return new AuthenticationExtensions[i];
            case 24:
                return new ExtensionsOutput[i];
            case 25:
                return new BoolEntry[i];
            case 26:
                return new AttestationData[i];
            case 27:
                return new ByteArrayFlag[i];
            case 28:
                return new AttestationObject[i];
            default:
                return new ChallengeBundle[i];
        }
    }

    /**
     * Fixes the target type for the creator's lifetime, since the field is final. No range check
     * is made, so an out-of-range value selects ChallengeBundle in both methods.
     */
    public TypedParcelCreator(int type) {

        this.type = type;
    }
}
