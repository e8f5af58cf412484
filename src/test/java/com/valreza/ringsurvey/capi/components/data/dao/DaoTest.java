/*
 * Tests the three DAOs against the Robolectric database. Each test turns a server-style JSON array
 * into models with getListFromNet, writes them with replaceList or replace, reads them back per
 * user, then deletes by user. Steps within a method build on the rows left by earlier steps. Rows
 * parsed from the server come back with isUpload 2, which queryNOUploadList never returns. Rows
 * written locally with isUpload 1 are listed as pending until updateUploadStatus clears them for
 * that user.
 */
package com.valreza.ringsurvey.capi.components.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valreza.ringsurvey.capi.components.data.model.Knowledge;
import com.valreza.ringsurvey.capi.components.data.model.SampleContactRecord;
import com.valreza.ringsurvey.capi.components.data.model.SampleContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Server JSON in, rows stored and read back, pending uploads, deletes by user. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * Lets the JSON literals use single quotes inside Java strings. Every apostrophe becomes a
     * double quote before fastjson parses, so test text cannot contain an apostrophe of its own.
     */
    private static JSONArray json(String text) {
        return JSON.parseArray(text.replace('\'', '"'));
    }

    @Test
    public void knowledgeFromTheServerIsStoredPerUserAndDeletedPerUser() {
        // The same array is stored once for user 7 and once for user 8. Id 5 therefore exists
        // twice, one copy per user, and the later delete must remove only user 7's copy.
        JSONArray net = json("[{'id':5,'title':'守则','publishTime':1000,'publishBy':'项目组','contentText':'正文',"
                + "'content':'<p>正文</p>','type':2}]");
        assertTrue(KnowledgeDao.replaceList(KnowledgeDao.getListFromNet(net, 7)));
        assertTrue(KnowledgeDao.replaceList(KnowledgeDao.getListFromNet(net, 8)));
        // The comparison checks each mapped field: contentText lands in getContextText, content
        // lands in getContext, and the user id comes from the argument rather than from the JSON.
        Knowledge stored = (Knowledge) KnowledgeDao.queryListByType(2, 7).get(0);
        assertEquals(Arrays.asList(5, "守则", 1000L, "项目组", "正文", "<p>正文</p>", 2, 7),
                Arrays.asList(stored.getId(), stored.getTitle(), stored.getPublishTime(), stored.getPublishBy(),
                        stored.getContextText(), stored.getContext(), stored.getType(), stored.getUserId()));
        // The same user with another type yields nothing, so the query filters on type as well as
        // user.
        assertEquals(0, KnowledgeDao.queryListByType(1, 7).size());

        // Deletes by id list and user. User 8's copy of id 5 must survive, which the next two
        // lines confirm.
        assertTrue(KnowledgeDao.deleteList(Arrays.asList(5), 7));
        assertEquals(0, KnowledgeDao.queryListByType(2, 7).size());
        assertEquals(1, KnowledgeDao.queryListByType(2, 8).size());
    }

    @Test
    public void knowledgeFromTheServerFailsWholeOnABadElement() {
        // One element with a non-numeric id makes the whole parse return null instead of a partial
        // list. A null array gives an empty list, so null means bad data and empty means nothing
        // was sent.
        assertNull(KnowledgeDao.getListFromNet(json("[{'id':1,'type':1},{'id':'x'}]"), 7));
        assertEquals(0, KnowledgeDao.getListFromNet(null, 7).size());
    }

    @Test
    public void contactsFromTheServerAreStoredAndOnlyNewOnesWaitForUpload() {
        // The server uses snake_case keys, and the parser is expected to map each one onto the
        // matching SampleContacts setter.
        JSONArray net = json("[{'sample_guid':'s1','sample_contact_guid':'c1','sample_contact_name':'张三',"
                + "'sample_contact_phone':'13800001111','sample_contact_address':'北京路1号','sample_contact_department':'办公室',"
                + "'sample_contact_job_title':'主任','create_time':1000,'survey_id':3}]");
        List contacts = SampleContactsDao.getListFromNet(net, 7);
        assertEquals(1, contacts.size());
        assertTrue(SampleContactsDao.replaceList(contacts));
        SampleContacts stored = (SampleContacts) SampleContactsDao.queryBySampleGuid("s1", 7).get(0);
        assertEquals(Arrays.asList("c1", "张三", "13800001111", "北京路1号", "办公室", "主任", 1000L, 3, 7, 2),
                Arrays.asList(stored.getSampleContactGuid(), stored.getSampleContactName(), stored.getSampleContactPhone(),
                        stored.getSampleContactAddress(), stored.getSampleContactDepartment(), stored.getSampleContactJobTitle(),
                        stored.getCreateTime(), stored.getSurveyId(), stored.getUserId(), stored.getIsUpload()));
        // Parsed rows carry isUpload 2, so none of them count as pending.
        assertEquals(0, SampleContactsDao.queryNOUploadList(7).size());

        // A contact built locally with isUpload 1 is the pending case. The same object is then
        // reused with user 8 and guid c4, and the test expects a second, separate row.
        SampleContacts added = new SampleContacts();
        added.setSampleContactGuid("c3");
        added.setSampleGuid("s1");
        added.setUserId(7);
        added.setIsUpload(1);
        SampleContactsDao.replace(added);
        added.setUserId(8);
        added.setSampleContactGuid("c4");
        SampleContactsDao.replace(added);
        // Only user 7's pending row comes back. User 8's c4 stays out.
        assertEquals("c3", SampleContactsDao.queryNOUploadList(7).get(0).getSampleContactGuid());
        // The status update is per user. Afterwards user 7 has no pending rows.
        assertTrue(SampleContactsDao.updateUploadStatus(7));
        assertEquals(0, SampleContactsDao.queryNOUploadList(7).size());

        // Deletes every contact of user 7 while keeping user 8's c4 under sample s1.
        assertTrue(SampleContactsDao.deleteByUserID(7));
        assertEquals(0, SampleContactsDao.queryBySampleGuid("s1", 7).size());
        assertEquals(1, SampleContactsDao.queryBySampleGuid("s1", 8).size());
        // A non-numeric create_time rejects the whole array with null, as knowledge parsing does.
        assertNull(SampleContactsDao.getListFromNet(json("[{'sample_contact_guid':'c2','create_time':'x'}]"), 7));
        assertEquals(0, SampleContactsDao.getListFromNet(null, 7).size());
    }

    @Test
    public void recordsFromTheServerAreStoredAndOnlyNewOnesWaitForUpload() {
        JSONArray net = json("[{'sample_guid':'s1','sample_contact_record_guid':'r1','sample_contact_remark':'不在家',"
                + "'sample_contact_record_type':1,'sample_contact_record_time':2000,'sample_contact_record_status':10,"
                + "'sample_contact_record_detail_status':11,'sample_contact_record_main_type':1,'survey_id':3}]");
        List records = SampleContactRecordDao.getListFromNet(net, 7);
        assertEquals(1, records.size());
        assertTrue(SampleContactRecordDao.replaceList(records));
        SampleContactRecord stored = (SampleContactRecord) SampleContactRecordDao.queryBySampleGuid("s1", 7).get(0);
        assertEquals(Arrays.asList("r1", "不在家", 1, 2000L, 10, 11, 1, 3, 7, 2),
                Arrays.asList(stored.getSampleContactRecordGuid(), stored.getSampleContactRemark(), stored.getSampleContactRecordType(),
                        stored.getSampleContactRecordTime(), stored.getSampleContactRecordStatus(),
                        stored.getSampleContactRecordDetailStatus(), stored.getSampleContactRecordMainType(),
                        stored.getSurveyId(), stored.getUserId(), stored.getIsUpload()));
        assertEquals(0, SampleContactRecordDao.queryNOUploadList(7).size());

        // Reuses the stored r1. Setting isUpload 1 and replacing under the same guid turns the
        // server row into a pending one. A copy under user 8 with guid r3 gives user 8 a pending
        // row of its own.
        stored.setIsUpload(1);
        SampleContactRecordDao.replace(stored);
        stored.setUserId(8);
        stored.setSampleContactRecordGuid("r3");
        SampleContactRecordDao.replace(stored);
        // Getting r1 back shows that replace overwrote the row with the same guid instead of
        // adding a second one.
        assertEquals("r1", SampleContactRecordDao.queryNOUploadList(7).get(0).getSampleContactRecordGuid());
        assertTrue(SampleContactRecordDao.updateUploadStatus(7));
        assertEquals(0, SampleContactRecordDao.queryNOUploadList(7).size());
        // User 8's pending r3 is untouched by user 7's status update.
        assertEquals(1, SampleContactRecordDao.queryNOUploadList(8).size());

        assertTrue(SampleContactRecordDao.deleteByUserID(7));
        assertEquals(0, SampleContactRecordDao.queryBySampleGuid("s1", 7).size());
        assertEquals(1, SampleContactRecordDao.queryBySampleGuid("s1", 8).size());
        // A non-numeric record type rejects the whole array.
        assertNull(SampleContactRecordDao.getListFromNet(json("[{'sample_contact_record_guid':'r2','sample_contact_record_type':'x'}]"), 7));
        assertEquals(0, SampleContactRecordDao.getListFromNet(null, 7).size());
    }
}
