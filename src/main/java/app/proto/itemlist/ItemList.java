/*
 * Immutable message carrying one repeated field of Item values under field number 1, with parse,
 * size, write and builder paths built on the protobuf classes under
 * kotlin.reflect.jvm.internal.impl. Parsing enters through PARSER into the stream constructor,
 * which fills a fresh list, freezes it and keeps unrecognised fields in unknownFields. The Builder
 * gathers items across merges with copy-on-write and hands its frozen list to each message it
 * builds; defaultInstance stands for the empty message and is skipped when merged.
 */
package app.proto.itemlist;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ItemList extends kotlin.reflect.jvm.internal.impl.protobuf.h_2
    implements kotlin.reflect.jvm.internal.impl.protobuf.p_2 {
  // Use ItemList.newBuilder() to construct.
  private ItemList(kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2 builder) {
    super(builder);
    this.unknownFields = builder.p();
  }
  /**
   * Only the static initializer uses this constructor, for defaultInstance.
   */
  private ItemList(boolean noInit) { this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.d_2.f; }
  
  private static final ItemList defaultInstance;
  public static ItemList getDefaultInstance() {
    return defaultInstance;
  }

  private final kotlin.reflect.jvm.internal.impl.protobuf.d_2 unknownFields;
  private ItemList(
      kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
      kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Bit 0x1 records that items has been replaced by this parser's own ArrayList; without it the
    // list is still the empty one from initFields.
    int mutable_bitField0_ = 0;
    kotlin.reflect.jvm.internal.impl.protobuf.d_2.b_2 unknownFields =
        kotlin.reflect.jvm.internal.impl.protobuf.d_2.A();
    CodedOutputStream output = CodedOutputStream.J(unknownFields, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.K();
        // A tag of 0 ends the loop; tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire
        // type, and each such tag appends one Item.
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new ArrayList<Item>();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.u(Item.PARSER, extensionRegistry));
            break;
          }
          default: {
            if (!o(input, output, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.i(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).i(this);
    } finally {
      // The finally block runs on failure too, so a partly parsed message still gets an
      // unmodifiable items list and its unknownFields set.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
      }
      try {
        output.I();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.i();
      }
      l();
    }
  }
  public static kotlin.reflect.jvm.internal.impl.protobuf.q_2<ItemList> PARSER =
      new kotlin.reflect.jvm.internal.impl.protobuf.b_2<ItemList>() {
    @Override
    public ItemList b(
        kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
        kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ItemList(input, extensionRegistry);
    }
  };

  @Override
  public kotlin.reflect.jvm.internal.impl.protobuf.q_2<ItemList> k() {
    return PARSER;
  }

  private List<Item> items;
  public int getItemsCount() { return items.size(); }
  public List<Item> getItemsList() { return items; }

  private void initFields() {
    items = Collections.emptyList();
  }
  /**
   * -1 means not yet checked; the code has no field to verify, so the first call stores 1 and
   * every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void d(CodedOutputStream output)
                      throws IOException {
    e();
    for (int i = 0; i < items.size(); i++) {
      output.d0(1, items.get(i));
    }
    output.i0(unknownFields);
  }

  /**
   * -1 means not yet computed; the first call sums s(1, item) over every item plus
   * unknownFields.size() and caches it, so items must not change after that.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int e() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      size += CodedOutputStream
        .s(1, items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public Builder f() {
    return newBuilder();
  }

  @Override
  public Builder c() {
    return newBuilderFrom(this);
  }

  public static Builder newBuilder() { return Builder.create(); }

  public static Builder newBuilderFrom(ItemList prototype) {
    return newBuilder().q(prototype);
  }

  public static final class Builder extends
      kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2<
        ItemList, Builder>
      implements kotlin.reflect.jvm.internal.impl.protobuf.p_2 {
    private Builder() {
      super();
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }
    private static Builder create() {
      return new Builder();
    }

    public Builder clone() {
      return create().q(buildPartial());
    }

    public ItemList build() {
      ItemList result = buildPartial();
      if (!result.isInitialized()) {
        throw kotlin.reflect.jvm.internal.impl.protobuf.a_2.a_3.n(result);
      }
      return result;
    }

    public Builder F(kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
        kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry)
        throws InvalidProtocolBufferException {
      // The finally merges parsedMessage whenever it is non-null, including the value taken from
      // the exception before it is rethrown.
      ItemList parsedMessage = null;
      try {
        parsedMessage = ItemList.PARSER.b(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ItemList) e.a();
        throw e;
      } finally {
        if (parsedMessage != null) {
          q(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 set means items is this builder's own ArrayList and may be changed in place; clear
     * means it may be shared and is copied before the next add.
     */
    private int bitField0_;

    private List<Item> items = Collections.emptyList();
    private void ensureItemsIsMutable() {
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        items = new ArrayList<Item>(items);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * The list is wrapped unmodifiable and the bit cleared, so the built message and the builder
     * share it and a later merge copies it first.
     */
    public ItemList buildPartial() {
      ItemList result = new ItemList(this);
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.items = items;
      return result;
    }

    /**
     * Example: an empty builder merging [a, b] adopts that list with the bit clear; merging [c]
     * next copies it into a new ArrayList [a, b] and appends c, leaving the first message's list
     * untouched.
     */
    public Builder q(ItemList other) {
      if (other == ItemList.getDefaultInstance()) return this;
      if (!other.items.isEmpty()) {
        if (items.isEmpty()) {
          items = other.items;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }

      }
      r(p().h(other.unknownFields));
      return this;
    }
  }

  static {
    // initFields sets items to the empty list, so getItemsCount() on the default instance is 0.
    defaultInstance = new ItemList(true);
    defaultInstance.initFields();
  }
}
