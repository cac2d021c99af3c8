/*
 * Protobuf (proto3) message for one log-report entry, built on Wire, with final fields: strings,
 * ints, a long and a nested Position. Values go into the Builder, whose defaults are empty strings
 * and zeros, and build() hands them to the constructor, which rejects null strings. The nested
 * ProtoAdapter writes an instance by skipping each field equal to its default, reads it back tag
 * by tag into a fresh Builder, and carries unrecognized tags along as unknown fields so they
 * survive a decode and re-encode. equals, hashCode, newBuilder and toString all cover the declared
 * fields plus those unknown bytes.
 */
package com.tencent.klevin.protocol.logreport;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.klevin.protocol.sspservice.Position;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import okio.ByteString;

public final class MsgItem extends Message<MsgItem, MsgItem.Builder> {
  /**
   * Shared codec handed to the Message superclass in the constructor, so serializing any instance
   * goes through ProtoAdapter_MsgItem.
   */
  public static final ProtoAdapter<MsgItem> ADAPTER = new ProtoAdapter_MsgItem();

  private static final long serialVersionUID = 0L;

  /**
   * Each DEFAULT_ constant is both the Builder's starting value and the value the adapter treats
   * as absent: a field equal to it is not written to the wire.
   */
  public static final String DEFAULT_MODULE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String module;

  public static final String DEFAULT_REQUEST_ID = "";

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "requestId"
  )
  public final String request_id;

  public static final String DEFAULT_CMD = "";

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String cmd;

  public static final String DEFAULT_RESULT_CODE = "";

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "resultCode"
  )
  public final String result_code;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "errMsg"
  )
  public final String err_msg;

  public static final String DEFAULT_PARAM = "";

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String param;

  /**
   * Boxed so Objects.equals can compare it with the autoboxed int field by value; a log_level of 0
   * is omitted when encoding.
   */
  public static final Integer DEFAULT_LOG_LEVEL = 0;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "logLevel"
  )
  public final int log_level;

  public static final String DEFAULT_MESSAGE = "";

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String message;

  /**
   * Boxed like DEFAULT_LOG_LEVEL: a msg_timestamp of 0L is left out of the encoded bytes and
   * decodes back to 0.
   */
  public static final Long DEFAULT_MSG_TIMESTAMP = 0L;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "msgTimestamp"
  )
  public final long msg_timestamp;

  public static final String DEFAULT_REPORT_STATE = "";

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reportState"
  )
  public final String report_state;

  /**
   * The only field without a default constant: null positions means absent, is skipped on encode
   * and stays null unless tag 11 is read.
   */
  @WireField(
      tag = 11,
      adapter = "com.tencent.protocol.sspservice.Position#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Position positions;

  public static final Integer DEFAULT_COST_TIME = 0;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "costTime"
  )
  public final int cost_time;

  /**
   * Convenience form with empty unknown fields, so the message encodes only its declared fields.
   */
  public MsgItem(String module, String request_id, String cmd, String result_code,
      String err_msg, String param, int log_level, String message, long msg_timestamp,
      String report_state, Position positions, int cost_time) {
    this(module, request_id, cmd, result_code, err_msg, param, log_level, message, msg_timestamp, report_state, positions, cost_time, ByteString.EMPTY);
  }

  /**
   * Each String argument must be non-null or an IllegalArgumentException naming it is thrown; the
   * int and long arguments need no check and positions may be null. Checks run in declaration
   * order, so with both module and cmd null the exception names module.
   */
  public MsgItem(String module, String request_id, String cmd, String result_code,
      String err_msg, String param, int log_level, String message, long msg_timestamp,
      String report_state, Position positions, int cost_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (module == null) {
      throw new IllegalArgumentException("module == null");
    }
    this.module = module;
    if (request_id == null) {
      throw new IllegalArgumentException("request_id == null");
    }
    this.request_id = request_id;
    if (cmd == null) {
      throw new IllegalArgumentException("cmd == null");
    }
    this.cmd = cmd;
    if (result_code == null) {
      throw new IllegalArgumentException("result_code == null");
    }
    this.result_code = result_code;
    if (err_msg == null) {
      throw new IllegalArgumentException("err_msg == null");
    }
    this.err_msg = err_msg;
    if (param == null) {
      throw new IllegalArgumentException("param == null");
    }
    this.param = param;
    this.log_level = log_level;
    if (message == null) {
      throw new IllegalArgumentException("message == null");
    }
    this.message = message;
    this.msg_timestamp = msg_timestamp;
    if (report_state == null) {
      throw new IllegalArgumentException("report_state == null");
    }
    this.report_state = report_state;
    this.positions = positions;
    this.cost_time = cost_time;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgItem)) return false;
    MsgItem o = (MsgItem) other;
    // Unknown fields take part in equality, so two items with the same declared fields but
    // different unrecognized bytes from decoding are not equal; the int and long fields are
    // autoboxed for Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(module, o.module)
        && Internal.equals(request_id, o.request_id)
        && Internal.equals(cmd, o.cmd)
        && Internal.equals(result_code, o.result_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(param, o.param)
        && Internal.equals(log_level, o.log_level)
        && Internal.equals(message, o.message)
        && Internal.equals(msg_timestamp, o.msg_timestamp)
        && Internal.equals(report_state, o.report_state)
        && Internal.equals(positions, o.positions)
        && Internal.equals(cost_time, o.cost_time);
  }

  @Override
  public int hashCode() {
    // hashCode is the field inherited from Message and caches the result; 0 means not yet
    // computed, so a message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash: starting from the
      // unknown-fields hash h, a module of "a" makes this line give h*37+97.
      result = result * 37 + (module != null ? module.hashCode() : 0);
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
      result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
      result = result * 37 + (result_code != null ? result_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (param != null ? param.hashCode() : 0);
      result = result * 37 + Integer.hashCode(log_level);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + Long.hashCode(msg_timestamp);
      result = result * 37 + (report_state != null ? report_state.hashCode() : 0);
      result = result * 37 + (positions != null ? positions.hashCode() : 0);
      result = result * 37 + Integer.hashCode(cost_time);
      hashCode = result;
    }
    return result;
  }

  /**
   * Copies every field and the unknown bytes, so newBuilder().build() equals this message;
   * reassigning a builder field leaves this instance untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.module = module;
    builder.request_id = request_id;
    builder.cmd = cmd;
    builder.result_code = result_code;
    builder.err_msg = err_msg;
    builder.param = param;
    builder.log_level = log_level;
    builder.message = message;
    builder.msg_timestamp = msg_timestamp;
    builder.report_state = report_state;
    builder.positions = positions;
    builder.cost_time = cost_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Each part starts with ", " and the first two characters are later replaced by "MsgItem{", so
    // the order of appends is the output order.
    StringBuilder builder = new StringBuilder();
    if (module != null) builder.append(", module=").append(Internal.sanitize(module));
    if (request_id != null) builder.append(", request_id=").append(Internal.sanitize(request_id));
    if (cmd != null) builder.append(", cmd=").append(Internal.sanitize(cmd));
    if (result_code != null) builder.append(", result_code=").append(Internal.sanitize(result_code));
    if (err_msg != null) builder.append(", err_msg=").append(Internal.sanitize(err_msg));
    if (param != null) builder.append(", param=").append(Internal.sanitize(param));
    builder.append(", log_level=").append(log_level);
    if (message != null) builder.append(", message=").append(Internal.sanitize(message));
    builder.append(", msg_timestamp=").append(msg_timestamp);
    if (report_state != null) builder.append(", report_state=").append(Internal.sanitize(report_state));
    if (positions != null) builder.append(", positions=").append(positions);
    builder.append(", cost_time=").append(cost_time);
    // With module "m" and all else at defaults, the result begins MsgItem{module=m, request_id=,
    // cmd= and ends cost_time=0}; the replace needs at least one appended part, which the
    // unconditional cost_time append supplies.
    return builder.replace(0, 2, "MsgItem{").append('}').toString();
  }

  /**
   * Wire codec for MsgItem; encodedSize, encode and decode must agree on tags and field types or
   * round trips break.
   */
  private static final class ProtoAdapter_MsgItem extends ProtoAdapter<MsgItem> {
    public ProtoAdapter_MsgItem() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgItem.class, "type.googleapis.com/com.tencent.protocol.logreport.MsgItem", Syntax.PROTO_3, null);
    }

    /**
     * Returns the exact byte count encode will write; an enclosing message uses it as the length
     * prefix, so each condition here mirrors the matching line in encode.
     */
    @Override
    public int encodedSize(MsgItem value) {
      int size = 0;
      // A field equal to its default adds nothing: module "" adds 0 bytes, while module "ab" adds
      // one tag byte, one length byte and two data bytes, 4 in all.
      if (!Objects.equals(value.module, DEFAULT_MODULE)) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.module);
      if (!Objects.equals(value.request_id, DEFAULT_REQUEST_ID)) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.request_id);
      if (!Objects.equals(value.cmd, DEFAULT_CMD)) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cmd);
      if (!Objects.equals(value.result_code, DEFAULT_RESULT_CODE)) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.result_code);
      if (!Objects.equals(value.err_msg, DEFAULT_ERR_MSG)) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.err_msg);
      if (!Objects.equals(value.param, DEFAULT_PARAM)) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.param);
      if (!Objects.equals(value.log_level, DEFAULT_LOG_LEVEL)) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.log_level);
      if (!Objects.equals(value.message, DEFAULT_MESSAGE)) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.message);
      if (!Objects.equals(value.msg_timestamp, DEFAULT_MSG_TIMESTAMP)) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.msg_timestamp);
      if (!Objects.equals(value.report_state, DEFAULT_REPORT_STATE)) size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.report_state);
      // positions is counted whenever non-null, even if the nested message is empty, in which case
      // it still costs a tag byte and a zero length byte.
      if (!Objects.equals(value.positions, null)) size += Position.ADAPTER.encodedSizeWithTag(11, value.positions);
      if (!Objects.equals(value.cost_time, DEFAULT_COST_TIME)) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.cost_time);
      size += value.unknownFields().size();
      return size;
    }

    /**
     * Writes fields in ascending tag order with the same default-skipping tests as encodedSize; a
     * message with every field at its default encodes to its unknown bytes alone, possibly none.
     */
    @Override
    public void encode(ProtoWriter writer, MsgItem value) throws IOException {
      if (!Objects.equals(value.module, DEFAULT_MODULE)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.module);
      if (!Objects.equals(value.request_id, DEFAULT_REQUEST_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.request_id);
      if (!Objects.equals(value.cmd, DEFAULT_CMD)) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cmd);
      if (!Objects.equals(value.result_code, DEFAULT_RESULT_CODE)) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.result_code);
      if (!Objects.equals(value.err_msg, DEFAULT_ERR_MSG)) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.err_msg);
      if (!Objects.equals(value.param, DEFAULT_PARAM)) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.param);
      if (!Objects.equals(value.log_level, DEFAULT_LOG_LEVEL)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.log_level);
      if (!Objects.equals(value.message, DEFAULT_MESSAGE)) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.message);
      if (!Objects.equals(value.msg_timestamp, DEFAULT_MSG_TIMESTAMP)) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.msg_timestamp);
      if (!Objects.equals(value.report_state, DEFAULT_REPORT_STATE)) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.report_state);
      if (!Objects.equals(value.positions, null)) Position.ADAPTER.encodeWithTag(writer, 11, value.positions);
      if (!Objects.equals(value.cost_time, DEFAULT_COST_TIME)) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.cost_time);
      // Unrecognized tags kept from an earlier decode go out after the known fields, so they
      // survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Starts from a Builder holding the defaults, so any tag missing from the input leaves that
     * field at its default, matching how encode skipped it.
     */
    @Override
    public MsgItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields after the
      // loop to close this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag that appears twice overwrites the
      // earlier value, so the last occurrence wins, including for positions, which is replaced
      // rather than merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.module(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cmd(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.result_code(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.param(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.log_level(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.msg_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.report_state(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.positions(Position.ADAPTER.decode(reader)); break;
          case 12: builder.cost_time(ProtoAdapter.INT32.decode(reader)); break;
          // Tags not listed above are consumed by readUnknownField, which records them for the
          // unknown fields collected after the loop.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Attaches the collected unknown bytes; build() cannot then fail on nulls, since
      // STRING.decode yields a non-null string and untouched fields keep their non-null defaults.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Returns a copy in which the nested positions is redacted through its own adapter and unknown
     * fields are dropped, while the declared scalar fields are kept as they are.
     */
    @Override
    public MsgItem redact(MsgItem value) {
      Builder builder = value.newBuilder();
      if (builder.positions != null) builder.positions = Position.ADAPTER.redact(builder.positions);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable accumulator with public fields and chained setters; fields may be set in any order,
   * and each build() call creates a new MsgItem.
   */
  public static final class Builder extends Message.Builder<MsgItem, Builder> {
    public String module;

    public String request_id;

    public String cmd;

    public String result_code;

    public String err_msg;

    public String param;

    public int log_level;

    public String message;

    public long msg_timestamp;

    public String report_state;

    public Position positions;

    public int cost_time;

    /**
     * Starting every string at "" and every number at 0 lets build() succeed with no setters
     * called; positions is left null, meaning absent.
     */
    public Builder() {
      this.module = DEFAULT_MODULE;
      this.request_id = DEFAULT_REQUEST_ID;
      this.cmd = DEFAULT_CMD;
      this.result_code = DEFAULT_RESULT_CODE;
      this.err_msg = DEFAULT_ERR_MSG;
      this.param = DEFAULT_PARAM;
      this.log_level = DEFAULT_LOG_LEVEL;
      this.message = DEFAULT_MESSAGE;
      this.msg_timestamp = DEFAULT_MSG_TIMESTAMP;
      this.report_state = DEFAULT_REPORT_STATE;
      this.cost_time = DEFAULT_COST_TIME;
    }

    /**
     * Setters accept null without complaint; a null string fails only later, when build() passes
     * it to the MsgItem constructor.
     */
    public Builder module(String module) {
      this.module = module;
      return this;
    }

    public Builder request_id(String request_id) {
      this.request_id = request_id;
      return this;
    }

    public Builder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    public Builder result_code(String result_code) {
      this.result_code = result_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder param(String param) {
      this.param = param;
      return this;
    }

    public Builder log_level(int log_level) {
      this.log_level = log_level;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder msg_timestamp(long msg_timestamp) {
      this.msg_timestamp = msg_timestamp;
      return this;
    }

    public Builder report_state(String report_state) {
      this.report_state = report_state;
      return this;
    }

    public Builder positions(Position positions) {
      this.positions = positions;
      return this;
    }

    public Builder cost_time(int cost_time) {
      this.cost_time = cost_time;
      return this;
    }

    @Override
    public MsgItem build() {
      return new MsgItem(module, request_id, cmd, result_code, err_msg, param, log_level, message, msg_timestamp, report_state, positions, cost_time, super.buildUnknownFields());
    }
  }
}
