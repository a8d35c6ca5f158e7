/*
 * Checks how ApiResponse turns an AuthResponse into values: parseResult decodes the result field
 * with a given serializer, parseResponse reads action answers, and an error field or a missing
 * body becomes an exception. Each test builds the response by hand from a status and a JSON body,
 * so no network is involved. The fixtures cover nested partner progress, optional fields, enum and
 * raw status strings, and the generic list and search serializers.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import api.dto.AccountabilityPartner;
import api.dto.AccountabilityPartnerSearch;
import api.dto.Streak;
import api.dto.TodayProgress;
import api.responses.ActionResponse;
import api.responses.ApiError;
import api.responses.ApiResponse;
import api.responses.ResponseError;
import api.responses.SearchResponse;
import api.responses.StreaksResponse;
import app.network.AuthResponse;

import java.util.Calendar;
import java.util.List;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.junit.Test;

/** The {result,error} envelope decoded the way BackendAPI reads each answer. */
public class ApiResponseTest {

    /**
     * Three engagements, one per status, two partners with progress 50 and 70, and an unknown
     * extra key the decoder is expected to pass over.
     */
    private static final String TODAY = "{\"result\":{\"skips\":1,"
            + "\"dailyEngagements\":["
            + "{\"title\":\"Fuel\",\"key\":\"fuel\",\"status\":\"completed\",\"description\":\"d\",\"validationOptions\":{\"questions\":[]}},"
            + "{\"title\":\"Eat\",\"key\":\"eat\",\"status\":\"skipped\",\"description\":\"d\",\"validationOptions\":{\"questions\":[{\"question\":\"q\",\"localizedQuestion\":null,\"answer\":null}]}},"
            + "{\"title\":\"Muv\",\"key\":\"muv\",\"status\":\"incomplete\",\"description\":\"d\",\"validationOptions\":{\"questions\":[]}}],"
            + "\"partners\":[{\"id\":\"p1\",\"displayName\":\"Pat\"},{\"id\":\"p2\",\"displayName\":\"Sam\",\"avatar\":null}],"
            + "\"progress\":{\"personal\":0,\"team\":0,\"partnersProgress\":{\"p1\":{\"progress\":50},"
            + "\"p2\":{\"progress\":70,\"bucket\":{\"id\":\"b2\",\"cycleStart\":\"2026-12-14\",\"cycleEnd\":\"2026-12-15\"}}}},"
            + "\"bucket\":{\"id\":\"b1\",\"cycleStart\":\"2026-12-15\",\"cycleEnd\":\"2026-12-16\"},\"extra\":true}}";

    /**
     * The team streak leaves out highStreakValue but has a timestamp, the personal one the
     * reverse, so both optional paths are decoded.
     */
    private static final String STREAKS = "{\"result\":{"
            + "\"personal\":{\"value\":4,\"highStreakValue\":9,\"title\":\"Personal\",\"key\":\"personal\",\"unit\":\"days\",\"avatars\":[]},"
            + "\"team\":{\"value\":2,\"title\":\"Team\",\"key\":\"team\",\"unit\":\"days\",\"timestamp\":\"2026-12-01T10:00:00Z\",\"avatars\":[\"a.png\"]},"
            + "\"miniStreaks\":[{\"value\":3,\"title\":\"Fuel\",\"key\":\"mini_streak_fuel\",\"unit\":\"days\",\"avatars\":[]}]},\"error\":null}";

    @Test
    public void todayProgressEnvelopeDecodesAndComputesProgress() {
        // Status 200 with a well-formed envelope; parseResult returns only the result object,
        // typed by the serializer.
        TodayProgress today = ApiResponse.parseResult(new AuthResponse(200, TODAY),
                TodayProgress.TodayProgressSerializer.INSTANCE);

        assertEquals(1, today.skips);
        assertEquals(3, today.dailyEngagements.size());
        assertEquals("b1", today.bucket.id);
        Calendar start = Calendar.getInstance();
        start.setTime(today.bucket.cycleStart);
        assertEquals(15, start.get(Calendar.DAY_OF_MONTH));
        // Only the second partner's progress carries a bucket, so a missing bucket must decode as
        // null.
        assertNull(today.progress.partnersProgress.get("p1").bucket);
        assertEquals("b2", today.progress.partnersProgress.get("p2").bucket.id);

        // completed and skipped count: 2 of 3 -> ceil(66.6) = 67; team (67 + 50 + 70) / 3 = 62
        assertEquals(2, today.countCompleted());
        assertTrue(today.hasIncomplete());
        // The decoded personal and team values are 0; they change only after updateProgress
        // recomputes them.
        today.updateProgress();
        assertEquals(67, today.progress.personal);
        assertEquals(62, today.progress.team);
    }

    @Test
    public void streaksEnvelopeDecodes() {
        StreaksResponse streaks = ApiResponse.parseResult(new AuthResponse(200, STREAKS),
                StreaksResponse.StreaksResponseSerializer.INSTANCE);

        assertEquals(4, streaks.personal.value);
        // highStreakValue is a nullable Integer, so it is compared boxed.
        assertEquals(Integer.valueOf(9), streaks.personal.highStreakValue);
        assertNull(streaks.team.highStreakValue);
        assertNotNull(streaks.team.timestamp);
        assertEquals(1, streaks.miniStreaks.size());
        Streak mini = streaks.miniStreaks.get(0);
        assertEquals("mini_streak_fuel", mini.key);
    }

    @Test
    public void errorEnvelopeThrowsApiError() {
        // The error wins even with status 200, and the exception carries the error's message.
        AuthResponse response = new AuthResponse(200, "{\"result\":null,\"error\":{\"message\":\"Not allowed\",\"code\":403}}");
        try {
            ApiResponse.parseResult(response, TodayProgress.TodayProgressSerializer.INSTANCE);
            fail("error envelope must throw");
        } catch (ApiError error) {
            assertEquals("Not allowed", error.getMessage());
        }
        try {
            // This envelope has no code and no result key, and parseResponse still throws with the
            // message.
            ApiResponse.parseResponse(new AuthResponse(200, "{\"error\":{\"message\":\"No such partner\"}}"));
            fail("error envelope must throw");
        } catch (ApiError error) {
            assertEquals("No such partner", error.getMessage());
        }
    }

    @Test
    public void missingBodyOrResult() {
        try {
            // A body that is not JSON fails before any result is read, with a different error type
            // than an error envelope.
            ApiResponse.parseResult(new AuthResponse(502, "<html>"), StreaksResponse.StreaksResponseSerializer.INSTANCE);
            fail();
        } catch (ResponseError error) {
            assertEquals("The response data is missing.", error.getMessage());
        }
        try {
            // Valid JSON without a result field fails parseResult, unlike parseResponse below.
            ApiResponse.parseResult(new AuthResponse(200, "{}"), StreaksResponse.StreaksResponseSerializer.INSTANCE);
            fail();
        } catch (ResponseError error) {
            assertEquals("Invalid result.", error.getMessage());
        }
        // An action answer without a result is an empty one, not a failure.
        assertNotNull(ApiResponse.parseResponse(new AuthResponse(200, "{}")));
        // Both the empty envelope and an empty result object give a non-null answer.
        assertFalse(ApiResponse.parseResponse(new AuthResponse(200, "{\"result\":{}}")) == null);
    }

    @Test
    public void partnersAndSearchResultsDecode() {
        List<AccountabilityPartner> partners = ApiResponse.parseResult(new AuthResponse(200,
                "{\"result\":[{\"profile\":{\"id\":\"p1\",\"displayName\":\"Pat\"},\"status\":\"removed\","
                        + "\"lastSeen\":\"2026-12-16\",\"progress\":{\"progress\":40}},"
                        + "{\"profile\":{\"id\":\"p2\",\"displayName\":\"Sam\"},\"status\":\"active\"}]}"),
                BuiltinSerializersKt.ListSerializer(AccountabilityPartner.AccountabilityPartnerCodec.INSTANCE));
        // The lowercase status string maps onto the RelationStatus enum.
        assertEquals(AccountabilityPartner.RelationStatus.REMOVED, partners.get(0).status);
        assertNotNull(partners.get(0).lastSeen);
        assertEquals(40, partners.get(0).progress.progress);
        // Without a progress object the field decodes as null.
        assertNull(partners.get(1).progress);

        SearchResponse<AccountabilityPartnerSearch> found = ApiResponse.parseResult(new AuthResponse(200,
                "{\"result\":{\"results\":[{\"profile\":{\"id\":\"p3\",\"displayName\":\"Ann\"},\"status\":\"invited\"}]}}"),
                SearchResponse.Companion.SearchResponseSerializer(AccountabilityPartnerSearch.Companion.getAccountabilityPartnerSearchSerializer()));
        // The search result keeps the status as a wrapper whose value is the raw string.
        assertEquals("invited", found.results.get(0).status.value);
        assertEquals("Ann", found.results.get(0).profile.displayName);
    }
}
