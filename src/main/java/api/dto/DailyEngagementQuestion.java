package api.dto;

import androidx.fragment.app.w0_2;

/**
 * A question with optional localized text and an answer. Only the answer is mutable.
 */
public final class DailyEngagementQuestion {
    public final String question;
    public final String localizedQuestion;
    /**
     * Not final, so it can be set after decoding. equals and hashCode read it, so avoid changing
     * it while the instance is a hash key.
     */
    public String answer;

    public DailyEngagementQuestion(final int seen, final String question, final String localizedQuestion, final String answer) {
        // seen has one bit per decoded field; every field is required
        if (7 != (seen & 7)) {
            // For example, seen = 6 (no question) gives 6 & 7 = 6. The nullable fields still need
            // their bits, so they must appear in the input even when their value is null.
            e6.a_2.I(seen, 7, DailyEngagementQuestionSerializer.descriptor);
        }
        this.question = question;
        this.localizedQuestion = localizedQuestion;
        this.answer = answer;
    }

    @Override
    public String toString() {
        return "DailyEngagementQuestion(" +
                "question=" + question + ", " +
                "localizedQuestion=" + localizedQuestion + ", " +
                "answer=" + answer +
                ")";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.DailyEngagementQuestion)) {
            return false;
        }
        final api.dto.DailyEngagementQuestion dailyEngagementQuestion = (api.dto.DailyEngagementQuestion) other;

        if (!j2.b_2.e(question, dailyEngagementQuestion.question)) {
            return false;
        }
        if (!j2.b_2.e(localizedQuestion, dailyEngagementQuestion.localizedQuestion)) {
            return false;
        }
        if (!j2.b_2.e(answer, dailyEngagementQuestion.answer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = question.hashCode();
        // localizedQuestion and answer can be null, so they hash as 0. question is dereferenced
        // and must be non-null.
        result = 31 * result + (localizedQuestion == null ? 0 : localizedQuestion.hashCode());
        result = 31 * result + (answer == null ? 0 : answer.hashCode());
        return result;
    }

    public static final class DailyEngagementQuestionSerializer implements oa.j_2 {
        public static final DailyEngagementQuestionSerializer INSTANCE = new DailyEngagementQuestionSerializer();

        public static final oa.q_2 descriptor;

        static {
            oa.q_2 pluginDescriptor = new oa.q_2("com.vellalix.pruviteveryday.api.dto.DailyEngagementQuestion", INSTANCE, 3);
            pluginDescriptor.m("question", false);
            pluginDescriptor.m("localizedQuestion", false);
            pluginDescriptor.m("answer", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void c(final na.d_2 encoder, final Object value) {
            final oa.q_2 serialDesc = descriptor;
            final na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
            output.B(serialDesc, 0, ((api.dto.DailyEngagementQuestion)value).question);
            // The two nullable fields are written with n rather than B, which the plain string
            // field uses. d reads them back with b0.
            output.n(serialDesc, 1, oa.t_2.a, ((api.dto.DailyEngagementQuestion)value).localizedQuestion);
            output.n(serialDesc, 2, oa.t_2.a, ((api.dto.DailyEngagementQuestion)value).answer);
            output.b(serialDesc);
        }

        @Override
        public Object d(final na.c_2 decoder) {
            final oa.q_2 serialDesc = descriptor;
            final na.a_2 input = decoder.d(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            input.R();
            String question2 = null;
            Object localizedQuestion2 = null;
            Object answer2 = null;
            while (completeRead) {
                final int field = input.w(serialDesc);
                switch (field) {
                    case -1: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        question2 = input.V(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        // The bit is set even when the decoded value is null, so an explicit null
                        // satisfies the required check.
                        localizedQuestion2 = input.b0(serialDesc, 1, oa.t_2.a);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        answer2 = input.b0(serialDesc, 2, oa.t_2.a);
                        seenFields |= 4;
                        break;
                    }
                    default:
                        throw new la.f_2(field);
                }
            }
            input.b(serialDesc);
            return new api.dto.DailyEngagementQuestion(seenFields, question2, (String)localizedQuestion2, (String)answer2);
        }

        @Override
        public ma.d_2 a() {
            return descriptor;
        }

        @Override
        public la.b_2<?>[] e() {
            // The nullable fields are listed as c.c_2.h(oa.t_2.a), matching the n and b0 calls for
            // indices 1 and 2.
            return new la.b_2[] { oa.t_2.a, c.c_2.h(oa.t_2.a), c.c_2.h(oa.t_2.a) };
        }

        @Override
        public la.b_2<?>[] b() {
            return e4.f_2.n;
        }
    }
}
